/*
 * Shows a view or takes it out of the layout. GONE also frees the space the view held, unlike
 * INVISIBLE.
 */
package app.consent.util

import android.view.View

object ViewVisibilityUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
