package app.menu

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget as d_2
import com.bumptech.glide.request.transition.Transition as b_2

class MenuItemIconTarget(private val item: MenuItem) : d_2<Any>() {
    override fun onResourceReady(resource: Any, transition: b_2<in Any>?) {
        // Throws ClassCastException when the resource is not a Drawable.
        setIcon(resource as Drawable, transition)
    }

    fun setIcon(
        resource: Drawable,
        transition: b_2<in Any>?
    ) {
        item.icon = resource
    }
}
