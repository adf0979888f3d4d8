package app.deeplink;

import android.app.Activity;

import lb.c_2;

public final class ActivityFactory
	implements c_2 {

    private final vc.a_2
	activityProvider;

    public ActivityFactory(vc.a_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public app.deeplink.DeepLinkRouter get() {
        // Whatever activityProvider yields must be an Activity. Each get() builds a new
        // DeepLinkRouter, and nothing is cached.
        return provideActivityHelper((Activity) this.activityProvider.get());
    }

    public static app.deeplink.ActivityFactory create(vc.a_2 activityProvider) {
        return new app.deeplink.ActivityFactory(activityProvider);
    }

    public static app.deeplink.DeepLinkRouter provideActivityHelper(Activity activity) {
        return new app.deeplink.DeepLinkRouter(activity);
    }
}
