/*
 * Declares the two Retrofit GET calls for consent-layer and app-configuration JSON, each emitting
 * once as an RxJava Single against the client's base url.
 */
package app.configuration2

import retrofit2.http.GET
import com.ellelia.common.remote.configuration.model.RemoteAppConfiguration
import com.ellelia.common.remote.configuration.model.RemoteConsentInformation
import io.reactivex.rxjava3.core.Single
interface ConfigurationApi {
    @GET("app_consent_layer.json")
    fun loadConsentLayer(): Single<List<RemoteConsentInformation>>

    @GET("appconfiguration.json")
    fun loadAppConfiguration(): Single<RemoteAppConfiguration>
}
