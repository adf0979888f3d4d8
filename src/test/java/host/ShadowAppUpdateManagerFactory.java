/*
 * Robolectric shadow for AppUpdateManagerFactory. Each create call hands the app a new
 * FakeAppUpdateManager and keeps it in last, so StartApp can check later whether the immediate
 * update flow is showing. The static updateOffered flag decides whether that fake reports an
 * available update.
 */
package host;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play's in-app update in the host, which has no Play Store: the app gets the served
 * FakeAppUpdateManager. While {@link #updateOffered} is set, the store offers an update that
 * allows the immediate type; else it offers none.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    /**
     * This is read only inside create, so it must be set before the app asks for its manager. A
     * manager that was made earlier keeps what it was given.
     */
    public static boolean updateOffered;

    /** The manager that the app was handed last. */
    public static FakeAppUpdateManager last;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        last = new FakeAppUpdateManager(context);
        if (updateOffered) last.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        return last;
    }
}
