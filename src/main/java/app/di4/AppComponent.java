/*
 * Component interface whose nested Builder takes the MainApplication before build() returns the
 * component.
 */
package app.di4;


import dagger.android.AndroidInjector;
import com.ellelia.app.application.view.MainApplication;

public interface AppComponent extends AndroidInjector {
    interface Builder {

        Builder application(MainApplication application);

        AppComponent build();
    }
}
