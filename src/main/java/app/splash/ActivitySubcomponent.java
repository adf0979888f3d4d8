/*
 * Dagger Android injector interface, created through its nested AndroidInjector.Factory Builder.
 */
package app.splash;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory { }
}
