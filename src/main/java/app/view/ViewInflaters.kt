/*
 * Offers a ViewGroup extension that inflates a layout using the group as parent, without attaching
 * the resulting view.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewInflaters {
    companion object {
        @JvmStatic
        fun ViewGroup.inflateView(layoutRes: Int): View {
            val inflater = LayoutInflater.from(context)
            // Passing this as root with attachToRoot false applies the parent's layout params but
            // leaves adding the view to the caller.
            return inflater.inflate(layoutRes, this, false)
        }
    }
}
