/*
 * Two plain getters, each returning one filter list as strings.
 */
package app.repository

/**
 * The URL filter lists from Remote Config (RemoteNavigationRepository): the primary list and the
 * secondary one, which UrlFilterUseCase reads.
 */
interface NavigationSource {
    fun getPrimaryUrlFilters(): List<String>

    fun getSecondaryUrlFilters(): List<String>
}
