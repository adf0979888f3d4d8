package app.configuration2

import retrofit2.http.GET as f_2
import com.ellelia.common.remote.configuration.model.RemoteAppConfiguration
import com.ellelia.common.remote.configuration.model.RemoteConsentInformation
import io.reactivex.rxjava3.core.Single as w_2
interface ConfigurationApi {
    /**
     * The consent layer arrives as a list whose entries the repository maps one by one.
     */
    @f_2("app_consent_layer.json")
    fun loadConsentLayer(): w_2<List<RemoteConsentInformation>>

    @f_2("appconfiguration.json")
    fun loadAppConfiguration(): w_2<RemoteAppConfiguration>
}
