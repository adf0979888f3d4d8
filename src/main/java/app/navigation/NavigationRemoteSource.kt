/*
 * Takes all the navigation endpoints in one call and answers with a single list of categories for
 * them.
 */
package app.navigation

import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Single

/** The navigation categories from the shop's server, for each locale's navigation endpoint. */
interface NavigationRemoteSource {
    fun loadNavigations(navigationEndpoints: List<LocalizedEndpoint>): Single<List<NavigationCategory>>
}
