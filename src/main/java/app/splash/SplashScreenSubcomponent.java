/*
 * Dagger Android injector interface whose nested Builder is an AndroidInjector.Factory.
 */
package app.splash;

import dagger.android.AndroidInjector;

public interface SplashScreenSubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory { }
}
