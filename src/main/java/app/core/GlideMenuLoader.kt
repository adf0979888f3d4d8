package app.core

import android.view.MenuItem
import com.bumptech.glide.j_2
import timber.log.Timber as a_2
import app.menu.MenuItemIconTarget

class GlideMenuLoader(private val glide: j_2) {

    private val loadedItems = ArrayList<Any>()

    fun loadMenuIcon(menuItem: MenuItem, imageUrl: String) {
        a_2.a.a("loadBitmap: %s", imageUrl);
        glide
                .r(imageUrl)
                .j0(MenuItemIconTarget(menuItem))
    }
}
