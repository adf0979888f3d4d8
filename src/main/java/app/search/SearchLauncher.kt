/*
 * Combines a configured search endpoint with the user's query into a URL and opens it through the
 * navigator.
 */
package app.search

import app.configuration.LoadEndpointUrlUseCase
import app.di.prefs.UserDataUrlBuilder
import app.navigation.UrlNavigator
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName

class SearchLauncher(
    private val urlNavigator: UrlNavigator,
    private val loadEndpointUrlUseCase: LoadEndpointUrlUseCase,
    private val urlUtil: UserDataUrlBuilder
) {
    /**
     * Lazy, so the endpoint is loaded on the first search only, and that value is reused for every
     * later query.
     */
    private val searchUrl by lazy { loadEndpointUrlUseCase.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.SEARCH)) }

    fun search(query: String) = navigateToUrl(query)

    private fun navigateToUrl(query: String) {
        val url = urlUtil.buildSearchUrl(searchUrl, query)
        urlNavigator.openUrl(url)
    }
}
