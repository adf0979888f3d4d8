package app.network

import okhttp3.OkHttpClient as b0_2
import okhttp3.TlsVersion as i0_2
import okhttp3.ConnectionSpec as l_2
import okhttp3.Interceptor as y_2
import java.util.concurrent.TimeUnit

class OkHttpClientFactory {

    fun createClient(interceptors: Set<y_2>, networkInterceptors: Set<y_2>, timeout: Int?): b0_2.Builder {

        val connectionSpecs: List<l_2> = listOf(l_2.Builder(l_2.MODERN_TLS)
                                                        .tlsVersions(i0_2.TLS_1_2)
                                                        .build()
        )


        val client = b0_2.Builder()
        client.connectionSpecs(connectionSpecs)
        // timeout must not be null: the !! throws NullPointerException otherwise. The same value,
        // in seconds, goes to all three of these builder calls.
        client.connectTimeout(timeout!!.toLong(), TimeUnit.SECONDS)
        client.readTimeout(timeout.toLong(), TimeUnit.SECONDS)
        client.writeTimeout(timeout.toLong(), TimeUnit.SECONDS)

        // Sets have no fixed order, so interceptors are added in whatever order the set iterates.
        for(interceptor: y_2 in interceptors) {
            client.addInterceptor(interceptor)
        }

        for(interceptor: y_2 in networkInterceptors) {
            client.addNetworkInterceptor(interceptor)
        }


        return client


    }

}
