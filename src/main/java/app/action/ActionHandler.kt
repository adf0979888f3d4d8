package app.action

import app.navigation.NavigationAction

/** Runs a navigation action (the main screen implements it); callers call it handle or handleAction. */
interface ActionHandler {
    fun navigateTo(action: NavigationAction)

    fun handle(action: NavigationAction) = navigateTo(action)

    fun handleAction(action: NavigationAction) = navigateTo(action)
}
