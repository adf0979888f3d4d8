/*
 * Shows navigation categories as a menu inside a bottom sheet dialog, driven by an injected
 * MenuPresenter. Injection happens in onAttach. onViewCreated wires the item and close-button
 * listeners and then starts the presenter, and onDestroyView detaches it. The presenter calls back
 * into showNavigation, setHeaderText and closeSheet. Item selections and close taps go back to the
 * presenter as menu item ids and click events. Each icon starts as a default drawable and is then
 * requested through Glide into a MenuItemIconTarget.
 */
package app.drawer

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import dagger.android.support.AndroidSupportInjection
import app.home.MenuPresenter
import app.menu.MenuItemIconTarget
import app.resources.Drawables
import app.resources.Layouts
import app.resources.ViewIds
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import com.ellelia.common.domain.navigation.model.NavigationCategory
import com.ellelia.common.domain.navigation.model.NavigationEntry
import drawer.BottomSheetView
import javax.inject.Inject

class NavigationBottomSheetFragment: BottomSheetDialogFragment(), BottomSheetView {

    @Inject
    internal lateinit var presenter: MenuPresenter

    @Inject
    lateinit var glide: RequestManager

    override fun setHeaderText(value: String) {
        // requireView throws outside the view's lifetime, so the presenter must only call this
        // between onViewCreated and onDestroyView.
        requireView().findViewById<TextView>(ViewIds.navigationHeaderText).setText(value)
    }

    override fun showNavigation(navigation: List<NavigationCategory>) {
        val menu =  requireView().findViewById<NavigationView>(ViewIds.navigationView).getMenu()
        menu.clear()

        // Null when the fragment has no context, in which case items start without an icon.
        val defaultIcon = context?.let { ContextCompat.getDrawable(it, Drawables.navigation_empty_icon) }
        for (category in navigation) {
            val subMenu = menu.addSubMenu(category.title)
            for (item in category.navigationEntries) {
                // The entry's hashCode is the menu item id, so that value is what onItemSelected
                // receives.
                val menuItem = subMenu.add(Menu.NONE, item.hashCode(), item.orderId, item.title)
                loadItemIcon(item, menuItem, defaultIcon)
            }
        }

        // Forces the navigation view to redraw with the rebuilt menu.
        requireView().findViewById<NavigationView>(ViewIds.navigationView).invalidate()
    }

    override fun closeSheet() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so that presenter and glide are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragment_bottomsheet, container, false)
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, while requireView-based callbacks would still
        // find views.
        presenter.detach()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are installed before the presenter starts, so selections are wired by the time
        // it begins driving the view.
        setupListeners()
        presenter.start()
    }

    private fun loadItemIcon(item: NavigationEntry, menuItem: MenuItem, defaultIcon: Drawable?) {
        // The default icon shows until Glide delivers the loaded image to the target.
        menuItem.setIcon(defaultIcon)
        val target = MenuItemIconTarget(menuItem)
        glide.load(item.imageUrl).into(target)
    }

    private fun setupListeners() {
        requireView().findViewById<NavigationView>(ViewIds.navigationView).setNavigationItemSelectedListener(this::onNavigationItemSelected)
        // A null tint list keeps loaded icons in their own colours.
        requireView().findViewById<NavigationView>(ViewIds.navigationView).itemIconTintList = null
        requireView().findViewById<ImageButton>(ViewIds.navigationCloseButton).setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    private fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        presenter.onItemSelected(menuItem.itemId)
        // Returning true tells NavigationView the selection was handled and the item is shown as
        // selected.
        return true
    }
}
