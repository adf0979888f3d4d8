/*
 * Loads an image from a URL through the given Glide RequestManager into a MenuItemIconTarget built
 * around the menu item.
 */
package app.core

import android.view.MenuItem
import com.bumptech.glide.RequestManager
import timber.log.Timber
import app.menu.MenuItemIconTarget

class GlideMenuLoader(private val glide: RequestManager) {

    private val loadedItems = ArrayList<Any>()

    fun loadMenuIcon(menuItem: MenuItem, imageUrl: String) {
        Timber.d("loadBitmap: %s", imageUrl);
        glide
                .load(imageUrl)
                .into(MenuItemIconTarget(menuItem))
    }
}
