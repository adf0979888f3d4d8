/*
 * One call through which the drawer and menu presenters (HomePresenter, NavigateUseCase) hand a
 * NavigationAction to the main screen to carry out.
 */
package app.action

import app.navigation.NavigationAction

/** Runs a navigation action (the main screen implements it). */
interface ActionHandler {
    fun navigateTo(action: NavigationAction)
}
