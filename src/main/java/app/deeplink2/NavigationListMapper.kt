/*
 * Maps every remote category of a navigation document to a NavigationCategory tagged with the
 * given locale. Each keeps its title, order id and logged-in flag, and its entries are mapped in
 * order through NavigationEntryMapper.
 */
package app.deeplink2

import com.ellelia.common.domain.navigation.model.NavigationCategory
import com.ellelia.common.remote.navigation.model.RemoteNavigation
import java.util.Locale

/** A locale's remote navigation as the categories of that locale. */
class NavigationListMapper(private val entryMapper: NavigationEntryMapper) {

    fun map(params: Params): List<NavigationCategory> =
        params.navigation.categories.map { category ->
            NavigationCategory(
                title = category.title,
                locale = params.locale,
                orderId = category.orderId,
                loggedIn = category.loggedIn,
                navigationEntries = category.entries.map(entryMapper::map)
            )
        }

    /**
     * Bundles the document and its locale so that map takes one argument.
     */
    data class Params(val navigation: RemoteNavigation, val locale: Locale)
}
