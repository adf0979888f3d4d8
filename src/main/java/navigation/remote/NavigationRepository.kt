/*
 * Merges navigation menus from several localized endpoints into one flat category list, mapping
 * each menu with its endpoint's locale.
 */
package navigation.remote

import app.deeplink2.NavigationListMapper
import app.navigation.NavigationRemoteSource
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.navigation.model.NavigationEntry
import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Single
class NavigationRepository(private val api: RemoteNavigationApi,
                           private val mapper: NavigationListMapper)
    : NavigationRemoteSource {

    override fun loadNavigations(navigationEndpoints: List<LocalizedEndpoint>) : Single<List<NavigationCategory>> {
         // The requests are sent one at a time, in list order, only when concat subscribes to
         // them.
         val apiList = navigationEndpoints.map { api.fetchNavigation(it.url) }
         // Collect the responses of all endpoints into one list
         return Single.concat(apiList).toList()
                .map { remoteCatalogs ->
                    remoteCatalogs.mapIndexed { i, remoteCatalog ->
                        val locale = navigationEndpoints[i].locale
                        // Index i matches navigationEndpoints because concat keeps source order.
                        // One failed request fails the whole result, and an empty endpoint list
                        // yields an empty list.
                        mapper.map(NavigationListMapper.Params(remoteCatalog, locale))
                    }.flatten()
                }
    }
}
