/*
 * Turns the Activity from a Provider into a DeepLinkRouter: get() fetches the activity and passes
 * it to provideActivityHelper, which constructs a new router on every call.
 */
package app.deeplink;


import javax.inject.Provider;
import android.app.Activity;

import dagger.internal.Factory;
public final class ActivityFactory
	implements Factory {

    private final Provider
	activityProvider;

    public ActivityFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public app.deeplink.DeepLinkRouter get() {
        // Throws ClassCastException here if the provider returns something that is not an
        // android.app.Activity.
        return provideActivityHelper((Activity) this.activityProvider.get());
    }

    public static app.deeplink.ActivityFactory create(Provider activityProvider) {
        return new app.deeplink.ActivityFactory(activityProvider);
    }

    public static app.deeplink.DeepLinkRouter provideActivityHelper(Activity activity) {
        return new app.deeplink.DeepLinkRouter(activity);
    }
}
