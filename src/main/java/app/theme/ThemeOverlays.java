/*
 * Wraps a Context in a ContextThemeWrapper carrying the materialThemeOverlay style named by a
 * view's attributes or default style, then re-applies any explicit theme attribute on top so that
 * theme wins. When no overlay is set, or the context is already a wrapper with that same overlay,
 * the original context is returned.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlays {
    /**
     * Order matters: index 0 reads the platform theme attribute, and index 1 reads the Material
     * one.
     */
    private static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            R.attr.theme
    };
    private static final int[] overlayAttrs = new int[]{
            R.attr.materialThemeOverlay
    };

    private static @StyleRes
    int resolveThemeId(@NonNull Context context, @Nullable AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        @StyleRes final int systemThemeId = ta.getResourceId(0, 0);
        @StyleRes final int appThemeId = ta.getResourceId(1, 0);
        ta.recycle();
        // Example: if both attributes are set, the platform value is used; if neither is set, 0
        // means no theme.
        return systemThemeId == 0 ? appThemeId : systemThemeId;
    }

    private static @StyleRes
    int resolveOverlayId(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes final int defStyleAttr, final int defStyleRes) {
        // The default style attribute and resource let a style supply the overlay when the view's
        // attributes do not.
        final TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        @StyleRes final int overlayThemeId = ta.getResourceId(0, 0);
        ta.recycle();
        return overlayThemeId;
    }

    public static @NonNull
    Context wrapWithOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, int defStyleRes) {
        @StyleRes final int overlayId = resolveOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // Skipping an identical wrapper prevents stacking the same overlay on repeated calls.
        final boolean alreadyAppThemeWrapper = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyAppThemeWrapper) {
            final Context overlayContext = new ContextThemeWrapper(context, overlayId);
            @StyleRes final int themeId = resolveThemeId(context, attrs);
            if (themeId != 0) {
                //apply the theme on top of the overlay theme id so it can override it
                overlayContext.getTheme().applyStyle(themeId, true);
            }
            return overlayContext;
        }
        return context;
    }
}
