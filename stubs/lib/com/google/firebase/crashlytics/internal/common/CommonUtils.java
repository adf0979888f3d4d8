package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

/**
 * Stand-in for the helpers inside Firebase Crashlytics (not served here). Only the members that
 * the app calls.
 */
public class CommonUtils {
    /** The id of the app's resource of this name and type, 0 when there is none. */
    public static int getResourcesIdentifier(Context context, String key, String resourceType) {
        return context.getResources().getIdentifier(key, resourceType, context.getPackageName());
    }
}
