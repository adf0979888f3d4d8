/*
 * Glide target that places a loaded image on a menu item as its icon, passing the result from
 * onResourceReady to setIcon.
 */
package app.menu

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuItemIconTarget(private val item: MenuItem) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // A resource that is not a Drawable makes this cast throw ClassCastException.
        setIcon(resource as Drawable, transition)
    }

    fun setIcon(
        resource: Drawable,
        transition: Transition<in Any>?
    ) {
        item.icon = resource
    }
}
