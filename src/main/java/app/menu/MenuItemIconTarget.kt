package app.menu

import android.graphics.drawable.Drawable
import android.view.MenuItem
import d0.d_2
import e0.b_2

class MenuItemIconTarget(private val item: MenuItem) : d_2<Any, Any>() {
    override fun g(resource: Any, transition: b_2<in Any>?) {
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
