package app.activity

/** The main screen's callbacks as this package's callers name them (written once in package activity). */
typealias ActivityDialogs = activity.ActivityDialogs
typealias ActivityMenu = activity.ActivityMenu
typealias ActivityPermissions = activity.ActivityPermissions
typealias ActivityLifecycle = activity.ActivityLifecycle
typealias ActivityNavigator = activity.ActivityNavigator
typealias ActivityPresenter = activity.ActivityPresenter
