/*
 * Performs navigation on subscription, preferring a known action over the URL.
 */
package navigation.usecase

import app.action.ActionHandler
import app.navigation.NavigationAction
import app.navigation.UrlNavigator
import io.reactivex.rxjava3.core.Completable
class NavigateUseCase(private val urlNavigator: UrlNavigator,
                      private val actionHandler: ActionHandler) {

    fun navigate(param: Params) = Completable.fromAction {
        when {
            param.action != NavigationAction.UNKNOWN -> actionHandler.navigateTo(param.action)
            // When the action is UNKNOWN and the url is null, nothing happens and the Completable
            // still completes.
            param.url != null                        -> urlNavigator.openUrl(param.url)
        }
    }

    data class Params(val url: String?, val action: NavigationAction)
}
