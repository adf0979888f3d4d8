/*
 * Links bottom navigation view ids to app sections. Each section holds its id and an optional
 * label key, and valueOf maps an id back to its section.
 */
package app.nav

import androidx.annotation.IdRes
import app.resources.ViewIds

enum class AppSection(val resId: Int, val label: String?) {
    UNKNOWN(0, null),
    HOME(ViewIds.btn_bottom_nav_home, "APP.NAVIGATION.HOME"),
    SEARCH(ViewIds.btn_bottom_nav_search, null),
    CATEGORIES(ViewIds.btn_bottom_nav_categories, "APP.NAVIGATION.CATEGORIES"),
    BASKET(ViewIds.btn_bottom_nav_basket, "APP.NAVIGATION.BASKET")
    ;

    companion object {
        /**
         * Any id not listed here, including the 0 of UNKNOWN, gives UNKNOWN.
         */
        fun valueOf(@IdRes resId: Int): AppSection = when (resId) {
            ViewIds.btn_bottom_nav_home -> HOME
            ViewIds.btn_bottom_nav_search -> SEARCH
            ViewIds.btn_bottom_nav_categories -> CATEGORIES
            ViewIds.btn_bottom_nav_basket -> BASKET
            else -> UNKNOWN
        }
    }
}
