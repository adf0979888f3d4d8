/*
 * Binds the presenter to a drawer view on attach and releases it on detach.
 */
package app.home

import app.drawer.DrawerNavigationView

/** The navigation drawer's presenter as the main screen holds it (HomePresenter). */
interface HomeScreen {
    fun attach(view: DrawerNavigationView)

    fun detach()
}
