/*
 * Prepares an OkHttp builder limited to TLS 1.2, with one timeout for connect, read and write, and
 * the given interceptors attached.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

class OkHttpClientFactory {

    fun createClient(interceptors: Set<Interceptor>, networkInterceptors: Set<Interceptor>, timeout: Int?): OkHttpClient.Builder {

        // This is the only spec set, so connections must negotiate TLS 1.2 with the modern cipher
        // set, and cleartext is refused.
        val connectionSpecs: List<ConnectionSpec> = listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                                        .tlsVersions(TlsVersion.TLS_1_2)
                                                        .build()
        )


        val client = OkHttpClient.Builder()
        client.connectionSpecs(connectionSpecs)
        // timeout must not be null, because !! throws NullPointerException. A value of 10 sets all
        // three timeouts to 10 seconds.
        client.connectTimeout(timeout!!.toLong(), TimeUnit.SECONDS)
        client.readTimeout(timeout.toLong(), TimeUnit.SECONDS)
        client.writeTimeout(timeout.toLong(), TimeUnit.SECONDS)

        for(interceptor: Interceptor in interceptors) {
            client.addInterceptor(interceptor)
        }

        for(interceptor: Interceptor in networkInterceptors) {
            client.addNetworkInterceptor(interceptor)
        }


        return client


    }

}
