package navigationdrawer

/** app.home.HomeScreen under the name MainActivity uses. */
typealias NavigationDrawerPresenter = app.home.HomeScreen
