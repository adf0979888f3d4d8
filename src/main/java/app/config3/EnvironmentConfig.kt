/*
 * Reads configuration strings from Android resources on each call, without caching, and always
 * reports the production environment.
 */
package app.config3

import android.content.res.Resources
import app.environment.Environment
import app.resources.Strings
import java.net.URL

class EnvironmentConfig {
    fun getBaseUrl(resources: Resources): String = resources.getString(Strings.base_url)
    /**
     * java.net.URL throws MalformedURLException for input it cannot parse, such as a string
     * without a scheme.
     */
    fun extractHost(baseUrl: String) = URL(baseUrl).host.toString()
    fun getProdApiKey(resources: Resources): String = resources.getString(Strings.car_nice_api_prod_key)
    fun getProdUrl(resources: Resources): String = resources.getString(Strings.car_nice_api_prod_url)
    fun getEnvironment() = Environment.Production
    fun getDeeplinkPattern(resources: Resources): String = resources.getString(Strings.urban_airship_deeplink_pattern)
}
