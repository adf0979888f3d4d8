package com.arlib.floatingsearchview;

import android.view.View;

/**
 * A stand-in for FloatingSearchView's R (see FloatingSearchView): the ids of the views that the app
 * looks up inside the search view, and the history icon, which is the framework's.
 */
public final class R {
    public static final class id {
        public static final int search_query_section = View.generateViewId();
        public static final int search_bar_text = View.generateViewId();
    }

    public static final class drawable {
        public static final int ic_history_black_24dp = android.R.drawable.ic_menu_recent_history;
    }
}
