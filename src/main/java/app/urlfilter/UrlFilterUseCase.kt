/*
 * Decides whether a URL is filtered. It is filtered when it contains any primary or secondary
 * filter entry, ignoring case. Secondary filters are fetched only when no primary filter matches.
 */
package app.urlfilter

import app.repository.NavigationSource

class UrlFilterUseCase(
    private val repository: NavigationSource
) {

    fun isUrlFiltered(param: Params): Boolean {
        return hasMatchingUrl(repository.getPrimaryUrlFilters(), param) || hasMatchingUrl(repository.getSecondaryUrlFilters(), param)
    }

    private fun hasMatchingUrl(urls: List<String>, param: Params): Boolean {
        return urls.any { url -> param.url.contains(url, ignoreCase = true) }
    }


    data class Params(
        val url: String
    )
}
