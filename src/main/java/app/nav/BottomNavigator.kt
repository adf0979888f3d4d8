/*
 * Drives the bottom app bar and the basket counter button as the navigation view. Highlighting
 * first clears every selection, then selects either the button or the view whose id matches the
 * section. The basket count goes straight to the button, and section titles are ignored.
 */
package app.nav

import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.children
import com.google.android.material.bottomappbar.BottomAppBar
import com.ellelia.app.ui.CounterFab
import io.reactivex.rxjava3.core.Observable
class BottomNavigator(
    private val bottomAppBar: BottomAppBar,
    private val fabBasket: CounterFab
) : BottomNavView {

    private companion object;

    override fun setSectionTitle(appSection: AppSection, title: String) {
    }

    override fun highlightSection(appSection: AppSection) {
        deselectAll()
        selectSection(appSection)
    }

    override fun setBasketCount(count: Int) {
        fabBasket.setCount(count)
    }

    /**
     * Emits one section per menu item, in menu order, and rebuilds the list on each subscription.
     */
    override val sections: Observable<AppSection> get() =
            Observable.range(0, bottomAppBar.menu.size()).map { index -> bottomAppBar.menu.getItem(index).itemId }
                    .map { AppSection.valueOf(it) }

    private fun deselectAll() {
        // clear the selection on the FAB and on every menu item view of the bottom bar
        fabBasket.isSelected = false

        // This takes the bar's second child as its menu view; if that child is not one, only the
        // button is cleared.
        val menuView = bottomAppBar.getChildAt(1) as? ActionMenuView
        menuView?.children?.forEach { it.isSelected = false }
    }

    private fun selectSection(appSection: AppSection) {
        when (appSection) {
            AppSection.BASKET -> fabBasket.isSelected = true

            else -> bottomAppBar.findViewById<View>(appSection.resId)?.isSelected = true
        }
    }
}
