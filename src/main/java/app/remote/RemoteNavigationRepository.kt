/*
 * Serves the navigation URL filters straight from the settings source: primary from included
 * names, secondary from excluded names.
 */
package app.remote

import app.repository.NavigationSource

class RemoteNavigationRepository(private val remote: SettingsSource) : NavigationSource {

    override fun getPrimaryUrlFilters(): List<String> = remote.getIncludedNames()
    
    override fun getSecondaryUrlFilters(): List<String> = remote.getExcludedNames()
    
}
