package com.arlib.floatingsearchview.util;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/** A stand-in for FloatingSearchView's Util (see FloatingSearchView), with the member the app calls. */
public class Util {
    /** Tints the image view's drawable with color. */
    public static void setIconColor(ImageView iconHolder, int color) {
        if (iconHolder.getDrawable() != null) {
            iconHolder.setImageDrawable(iconHolder.getDrawable().mutate());
            iconHolder.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            iconHolder.invalidate();
        }
    }
}
