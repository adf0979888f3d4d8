package navigation

/** The main screen's navigation bar as MainActivity names it (app.nav.BottomNavView). */
typealias NavigationBarPresenter = app.nav.BottomNavView
