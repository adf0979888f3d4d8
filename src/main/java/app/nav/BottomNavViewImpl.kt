/*
 * Backs the bottom navigation view with a Material BottomNavigationView. Construction rebuilds the
 * menu from the bottom navigation menu resource and tries to add a counter badge; if that fails
 * the badge stays null and basket counts are ignored. Sections are read from menu item ids, while
 * titles and check state are set by looking items up through each section's resId, with checking
 * done on the bottom_nav_group menu group.
 */
package app.nav

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import app.resources.Layouts
import app.resources.Menus
import app.resources.ViewIds

import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
class BottomNavViewImpl(private val bottomNavigationView: BottomNavigationView) : BottomNavView {

    private var counterBadge: TextView? = null

    init {
        bottomNavigationView.menu.clear()
        bottomNavigationView.inflateMenu(Menus.menu_bottom_navigation)
        // Reaching the item view relies on the internal child layout of BottomNavigationView, so
        // cast and null failures are only logged.
        try {
            // The counter badge is attached to the third navigation item
            val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(2) as BottomNavigationItemView
            val inflate = LayoutInflater.from(bottomNavigationView.context)
                .inflate(Layouts.bottom_nav_counter_badge, bottomNavigationMenuView, false)
            counterBadge = inflate.findViewById(ViewIds.counter_badge)
            bottomNavigationItemView.addView(inflate)
        } catch (e: NullPointerException) {
            Timber.w(e, "Bottom Nav counter could not be initialised")
        } catch (e: TypeCastException) {
            Timber.w(e, "Bottom Nav counter could not be initialised")
        }
    }

    override val sections: Observable<AppSection>
        get() {
            // The item count is read when the getter is called, and one section is emitted per
            // menu item, in menu order.
            return Observable.range(0, bottomNavigationView.menu.size())
                .map { idx -> bottomNavigationView.menu.getItem(idx).itemId }
                .map { AppSection.valueOf(it) }
        }

    override fun setSectionTitle(appSection: AppSection, title: String) {
        if (appSection == AppSection.UNKNOWN) {
            throw RuntimeException("Tried to set title to unknown section")
        }

        val menuItem = bottomNavigationView.menu.findItem(appSection.resId)
        menuItem.title = title
    }

    override fun highlightSection(appSection: AppSection) {
        Timber.d("setHighlightedSection: %s", appSection)
        val menu = bottomNavigationView.menu
        val item = menu.findItem(appSection.resId)

        // Making the group non-checkable clears any visible selection when the section has no menu
        // item; otherwise the group becomes checkable with single selection before the item is
        // checked.
        if(appSection == AppSection.UNKNOWN || item == null){
            menu.setGroupCheckable(ViewIds.bottom_nav_group,false, false)
        } else {
            menu.setGroupCheckable(ViewIds.bottom_nav_group,true, true)
            item.isChecked = true
        }
    }

    override fun setBasketCount(count: Int) {
        counterBadge?.let {
            // A zero count hides the badge; any other count, negative included, shows it with the
            // number.
            it.visibility = if (count == 0) View.GONE else View.VISIBLE
            it.text = count.toString()
        }
    }
}
