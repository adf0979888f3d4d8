package app.configuration2

import ce.f_2
import com.ellelia.common.remote.configuration.model.RemoteAppConfiguration
import com.ellelia.common.remote.configuration.model.RemoteConsentInformation
import wb.w_2

interface ConfigurationApi {
    /**
     * The consent layer arrives as a list whose entries the repository maps one by one.
     */
    @f_2("app_consent_layer.json")
    fun loadConsentLayer(): w_2<List<RemoteConsentInformation>>

    @f_2("appconfiguration.json")
    fun loadAppConfiguration(): w_2<RemoteAppConfiguration>
}
