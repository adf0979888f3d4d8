/*
 * Reads the string resource named com.google.firebase.crashlytics.unity_version and returns it,
 * caching the result in static fields shared by every instance. getUnityVersion passes its Context
 * to the static synchronized loader, so concurrent calls queue on the class lock. Once the value
 * is found, it is reused for any later Context.
 */
package app.unity;

import android.content.Context;

import com.google.firebase.crashlytics.internal.Logger;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

public class UnityVersionProvider implements VersionSource {
    private static String cachedUnityVersion;
    private static boolean cachedFlag = false;
    private final Context context;

    public UnityVersionProvider(Context androidContext) {
        this.context = androidContext;
    }

    @Override
    public String getUnityVersion() {
        return loadUnityVersion(this.context);
    }

    public static synchronized String loadUnityVersion(Context androidContext) {
        if (!cachedFlag) {
            String unityEditorVersion = null;
            int unityVersionResourceID = CommonUtils.getResourcesIdentifier(
                    androidContext,
                    "com.google.firebase.crashlytics.unity_version",
                    "string"
            );
            // Id 0 means no such resource: cachedFlag stays false and the cache becomes null, so
            // every call retries the lookup.
            if (unityVersionResourceID != 0) {
                unityEditorVersion = androidContext.getResources().getString(unityVersionResourceID);
                cachedFlag = true;
                Logger.getLogger().i("Unity Editor version is: " + unityEditorVersion);
            }
            cachedUnityVersion = unityEditorVersion;
        }
        return cachedUnityVersion;
    }
}
