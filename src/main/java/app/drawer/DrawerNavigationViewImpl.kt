/*
 * Builds the drawer's NavigationView menu from navigation categories and publishes menu-item and
 * header-logo taps as Rx streams. The drawer layout, navigation view and username view are looked
 * up lazily, on first use. drawNavigation clears and rebuilds the menu. It maps each entry through
 * the mapper and records which menu item id belongs to each action. setActionTitle and hasAction
 * read those records later. Entries are only ever added to these records, so an action recorded by
 * an earlier draw still counts after a redraw.
 */
package app.drawer

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.core.GlideMenuLoader
import logging.Logger
import app.navigation.NavigationAction
import app.resources.ViewIds
import app.text.TextFormatter
import com.google.android.material.navigation.NavigationView
import com.ellelia.app.navigation.model.NavigationItem
import com.ellelia.common.domain.navigation.model.NavigationCategory
import com.ellelia.common.domain.navigation.model.NavigationEntry
import drawer.DrawerProvider
import navigation.mapper.NavigationItemMapper
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
class DrawerNavigationViewImpl(drawerProvider: DrawerProvider,
    private val imageUtil: GlideMenuLoader,
    private val legacyNavigationItemMapper: NavigationItemMapper
): DrawerNavigationView {

    /**
     * Resolved on first access, so the provider must be able to return the layout before any
     * method here that touches views is first called.
     */
    private val drawerLayout: DrawerLayout by lazy {
        drawerProvider.getDrawerLayout()
    }

    private val navigationView by lazy {
        drawerLayout.findViewById<NavigationView>(ViewIds.navigation_view)
    }

    private val userNameTextView by lazy {
        navigationView.getHeaderView(0).findViewById<TextView>(ViewIds.nav_header_username)
    }

    /**
     * Action to menu item id. Filled by drawNavigation and read by setActionTitle and hasAction.
     */
    private val menuItemIds = hashMapOf<NavigationAction, Int>()
    private val publishSubject = PublishSubject.create<Int>()
    private val headerLogoTapSubject = PublishSubject.create<Unit>()

    override fun setActionTitle(action: NavigationAction, title: String) {
        // Does nothing if the action was never drawn, or if findItem no longer finds its id in the
        // current menu.
        menuItemIds[action]?.let { menuItemId ->
            navigationView.menu.findItem(menuItemId)?.run {
                this.title = title
            }
        }
    }

    override fun drawNavigation(navigationCategories: Collection<NavigationCategory>) {
        Logger.debug("NAV_LOGS drawNavigation: %s", navigationCategories)
        val menu = navigationView.menu
        // A null tint list keeps the icons' own colours instead of tinting them.
        navigationView.itemIconTintList = null
        // Cleared first so repeated calls replace the items rather than append duplicates.
        menu.clear()

        for (category in navigationCategories) {
            val subMenu = menu.addSubMenu(category.title)
            for (entry in category.navigationEntries) {
                val item = legacyNavigationItemMapper.toNavigationItem(entry)
                // The id and order come from the mapped item. The visible title goes through
                // TextFormatter, while the content description below uses the raw title.
                val result = subMenu.add(
                    Menu.NONE, item.id,
                    item.orderId,
                    TextFormatter.format(item.title)
                )
                // MenuItem.setContentDescription only exists from API 26, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    result.setContentDescription(item.title)
                }
                bindMenuItem(item, result)
                // Returning false leaves the click unconsumed, so the menu's normal handling still
                // runs after the id is published.
                result.setOnMenuItemClickListener { menuItem ->
                    publishSubject.onNext(menuItem.getItemId())
                    false
                }
                // Entries without an action are not tracked, so hasAction stays false for them. If
                // two entries share an action, the later one's id wins.
                item.action?.let {
                    menuItemIds[it] = result.getItemId()
                }

            }
        }
    }

    /**
     * Sets the placeholder icon first. The remote icon is requested only when the item has a src,
     * so items without one keep the placeholder.
     */
    private fun bindMenuItem(item: NavigationItem, menuItem: MenuItem) {
        // Empty placeholder icon until the real icon has been loaded
        menuItem.setIcon(BitmapDrawable(navigationView.context.resources, ""))
        navigationView.refreshDrawableState()
        item.src?.let {
            imageUtil.loadMenuIcon(menuItem, it)
        }
    }

    override fun hasAction(action: NavigationAction): Boolean {
        return menuItemIds.get(action) != null
    }

    override fun headerLogoTaps(): Observable<Unit> {
        // hide() exposes the subject as a plain Observable, so callers cannot push events into it.
        return headerLogoTapSubject.hide()
    }

    override fun setUserHeader(visible: Boolean, username: String) {
        val header = navigationView.getHeaderView(0)
        val profileImage = header.findViewById<View>(ViewIds.profile_image)
        val logo = header.findViewById<View>(ViewIds.header_logo)
        // Called on every header update, so the click listener is replaced rather than stacked.
        logo.isClickable = true
        logo.setOnClickListener {
            headerLogoTapSubject.onNext(Unit)
        }

        // The name and profile image show only when both conditions hold. For example, visible =
        // true with username "" hides both.
        if (visible && !TextUtils.isEmpty(username)) {
            userNameTextView.visibility = View.VISIBLE
            userNameTextView.text = username

            profileImage.visibility = View.VISIBLE
        } else {
            userNameTextView.visibility = View.GONE
            profileImage.visibility = View.GONE

        }
    }


    override fun navigationItemClicks(): Observable<Int> {
        return publishSubject.hide()
    }

    override fun closeDrawer() {
        drawerLayout.closeDrawers()
    }

}
