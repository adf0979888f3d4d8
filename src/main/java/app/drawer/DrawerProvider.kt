package app.drawer

/** drawer.DrawerProvider under the name this package uses. */
typealias DrawerProvider = drawer.DrawerProvider
