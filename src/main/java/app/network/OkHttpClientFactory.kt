package app.network

import okhttp3.OkHttpClient as b0_2
import okhttp3.TlsVersion as i0_2
import okhttp3.ConnectionSpec as l_2
import okhttp3.Interceptor as y_2
import java.util.concurrent.TimeUnit

class OkHttpClientFactory {

    fun createClient(interceptors: Set<y_2>, networkInterceptors: Set<y_2>, timeout: Int?): b0_2.a_2 {

        val connectionSpecs: List<l_2> = listOf(l_2.a_2(l_2.h)
                                                        .e(i0_2.TLS_1_2)
                                                        .a()
        )


        val client = b0_2.a_2()
        client.e(connectionSpecs)
        // timeout must not be null: the !! throws NullPointerException otherwise. The same value,
        // in seconds, goes to all three of these builder calls.
        client.d(timeout!!.toLong(), TimeUnit.SECONDS)
        client.J(timeout.toLong(), TimeUnit.SECONDS)
        client.K(timeout.toLong(), TimeUnit.SECONDS)

        // Sets have no fixed order, so interceptors are added in whatever order the set iterates.
        for(interceptor: y_2 in interceptors) {
            client.a(interceptor)
        }

        for(interceptor: y_2 in networkInterceptors) {
            client.b(interceptor)
        }


        return client


    }

}
