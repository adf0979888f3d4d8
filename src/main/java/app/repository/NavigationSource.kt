package app.repository

/**
 * The URL filter lists from Remote Config (RemoteNavigationRepository): the primary list and the
 * secondary one, which UrlFilterUseCase asks for under other names.
 */
interface NavigationSource {
    fun getItems(): List<String>

    fun getCategories(): List<String>

    fun getPrimaryUrlFilters(): List<String> = getItems()

    fun getSecondaryUrlFilters(): List<String> = getCategories()
}
