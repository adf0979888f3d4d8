/*
 * Serves the navigation categories for a fixed locale. From the catalog built for that locale, it
 * keeps only the categories whose loggedIn flag equals the request's, then drops entries with
 * hidden actions.
 */
package navigation.usecase

import app.navigation.NavigationAction
import app.localization.CatalogFactory
import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class GetNavigationCategories(private val repository: CatalogFactory,
                              private val locale: Locale)  {

    // Entries with these actions are removed from every category
    private val hiddenActions: List<NavigationAction> = listOf(
            NavigationAction.OPEN_MARKETING_MESSAGES)


    private fun filterDisabledCategories(list: List<NavigationCategory>) =
            list.map { categories ->
                categories.copy(navigationEntries = categories.navigationEntries.filter {
                    // Categories are copied rather than changed, so a category whose entries are
                    // all removed stays in the list with an empty entry list.
                    !hiddenActions.contains(it.action)
                }) }


    fun getCategories(param: LoggedInParams): Single<List<NavigationCategory>> {
        return repository.createForLocale(locale)
                .map { it.filter { navCategory -> navCategory.loggedIn == param.loggedIn } }
                 .map { filterDisabledCategories(it) }
    }

    data class LoggedInParams(val loggedIn: Boolean)

}
