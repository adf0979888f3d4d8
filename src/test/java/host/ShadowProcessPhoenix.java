/*
 * Robolectric shadow whose triggerRebirth only appends the context to rebirths. StartApp compares
 * the list's size between idle passes to notice a restart. The list is static and never cleared,
 * so callers count from a baseline size.
 */
package host;

import android.content.Context;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * ProcessPhoenix in the host: a rebirth would end the JVM that Robolectric runs in, so it is
 * recorded instead, and the host (StartApp) restarts the app from its launcher.
 */
@Implements(ProcessPhoenix.class)
public class ShadowProcessPhoenix {

    /** The contexts that asked for a rebirth, oldest first. */
    public static final List<Context> rebirths = new ArrayList<>();

    @Implementation
    protected static void triggerRebirth(Context context) {
        rebirths.add(context);
    }
}
