package app.home

import app.drawer.NavigationView2

/** The navigation drawer's presenter as the main screen holds it (HomePresenter). */
interface HomeScreen {
    fun attach(view: NavigationView2)

    fun detach()
}
