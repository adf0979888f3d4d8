/*
 * Static helpers that each write one field of a SplashScreenActivity directly, fragmentInjector or
 * presenter, so those fields must stay reachable from this package.
 */
package app.splash;

import com.ellelia.app.splashscreen.SplashScreenActivity;

import dagger.android.DispatchingAndroidInjector;

public abstract class SplashScreenActivityInjector {

    public static void injectAndroidInjector(SplashScreenActivity instance, DispatchingAndroidInjector androidInjector) {
        instance.fragmentInjector = androidInjector;
    }

    public static void injectPresenter(SplashScreenActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
