package app.drawer

import app.navigation.NavigationAction
import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Observable

/**
 * The navigation drawer as HomePresenter drives it (DrawerNavigationViewImpl draws it). The
 * presenter calls the members by other names; those are the defaults here.
 */
interface DrawerNavigationView {

    /** Rebuilds the menu from the categories, an entry an item. */
    fun drawNavigation(navigationCategories: Collection<NavigationCategory>)

    fun setItems(navigationCategories: Collection<NavigationCategory>) = drawNavigation(navigationCategories)

    /** Whether an item with this action is drawn. */
    fun hasAction(action: NavigationAction): Boolean

    fun isActionVisible(action: NavigationAction) = hasAction(action)

    /** The label of the item with this action ("Title (n)" with a count). */
    fun setActionTitle(action: NavigationAction, title: String)

    fun setItemLabel(action: NavigationAction, title: String) = setActionTitle(action, title)

    /** The header: the user's name while logged in. */
    fun setUserHeader(visible: Boolean, username: String)

    fun setLoginState(visible: Boolean, username: String) = setUserHeader(visible, username)

    /** The ids of the clicked items. */
    fun navigationItemClicks(): Observable<Int>

    fun selectedItemIds() = navigationItemClicks()

    /** Taps on the header's logo. */
    fun headerLogoTaps(): Observable<Unit>

    fun headerLogoClicks() = headerLogoTaps()

    fun closeDrawer()
}
