/*
 * Provides the ActivityScreen that ActivityProvider.provideActivity builds for MainActivity,
 * throwing NullPointerException through checkNotNullFromProvides rather than ever returning null.
 */
package app.deeplink;

import app.nav.ActivityScreen;

import com.ellelia.app.mainscreen.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public abstract class MainActivityModule implements Factory {

    public static ActivityScreen provideMainService(app.deeplink.ActivityProvider service, MainActivity mainActivity) {
        return Preconditions.checkNotNullFromProvides(service.provideActivity(mainActivity));
    }

}
