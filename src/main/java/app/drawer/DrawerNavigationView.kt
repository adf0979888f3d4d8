/*
 * The presenter pushes state in through the setters and reads user input from two Observables.
 * Item clicks arrive as Int ids, while the setters address items by NavigationAction. hasAction
 * lets the presenter check that an item is drawn before it changes that item's title.
 */
package app.drawer

import app.navigation.NavigationAction
import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Observable

/**
 * The navigation drawer as HomePresenter drives it (DrawerNavigationViewImpl draws it).
 */
interface DrawerNavigationView {

    /** Rebuilds the menu from the categories, an entry an item. */
    fun drawNavigation(navigationCategories: Collection<NavigationCategory>)

    /** Whether an item with this action is drawn. */
    fun hasAction(action: NavigationAction): Boolean

    /** The label of the item with this action ("Title (n)" with a count). */
    fun setActionTitle(action: NavigationAction, title: String)

    /** The header: the user's name while logged in. */
    fun setUserHeader(visible: Boolean, username: String)

    /** The ids of the clicked items. */
    fun navigationItemClicks(): Observable<Int>

    /** Taps on the header's logo. */
    fun headerLogoTaps(): Observable<Unit>

    fun closeDrawer()
}
