package app.remote

import app.repository.NavigationSource

class RemoteNavigationRepository(private val remote: SettingsSource) : NavigationSource {

    /**
     * This calls remote on every request and caches nothing.
     */
    override fun getItems(): List<String> = remote.getIncludedNames()
    
    override fun getCategories(): List<String> = remote.getExcludedNames()
    
}
