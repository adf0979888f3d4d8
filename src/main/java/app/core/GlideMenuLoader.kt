package app.core

import android.view.MenuItem
import com.bumptech.glide.RequestManager as j_2
import timber.log.Timber as a_2
import app.menu.MenuItemIconTarget

class GlideMenuLoader(private val glide: j_2) {

    private val loadedItems = ArrayList<Any>()

    fun loadMenuIcon(menuItem: MenuItem, imageUrl: String) {
        a_2.d("loadBitmap: %s", imageUrl);
        glide
                .load(imageUrl)
                .into(MenuItemIconTarget(menuItem))
    }
}
