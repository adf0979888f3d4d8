/*
 * Supplies OkHttp interceptors and small client settings: cookie interceptors, a flow ID header, a
 * forceDeviceId query parameter, a User-Agent header, a 10-second timeout and a pass-through
 * build. Each interceptor rewrites the request and hands it on with chain.proceed.
 */
package app.network

import android.content.Context
import android.net.Uri
import app.di.InMemoryCookieJar
import app.di.UserAgent
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Interceptor
import java.util.HashSet
import java.util.UUID

class InterceptorModule {


    fun provideInterceptors(): Set<Interceptor> {


       val cookieJar = InMemoryCookieJar()

       // each interceptor gets its own cookie jar instance
       val headerInterceptors = listOf<Interceptor>(CookieHeaderInterceptor(cookieJar),
                                                                          CookieClearingInterceptor(InMemoryCookieJar())
       )

       // A HashSet keeps no order, so callers iterating it get the two cookie interceptors in set
       // order, not list order.
       return HashSet<Interceptor>(headerInterceptors)

    }

    private fun addFlowIdHeader(chain: Interceptor.Chain): Response {

        // header() replaces any x-flow-id already on the request, and each request passing through
        // gets a fresh random UUID.
        val newRequest = chain.request()
                               .newBuilder()
                               .header("x-flow-id", UUID.randomUUID().toString())
                               .build()

        return chain.proceed(newRequest)

    }
    fun provideFlowIdInterceptor(): Interceptor {
        return Interceptor { chain -> addFlowIdHeader(chain)
        }
    }

    // Adds forceDeviceId=-111 to the URL unless the request already sets it
    private fun addDeviceIdParameter(chain: Interceptor.Chain): Response {
        val originalUrl = Uri.parse(chain.request().url.toString())

        val newUrl = originalUrl.buildUpon()

        // A parameter that is already present keeps its value, so a request with forceDeviceId=5
        // goes out unchanged apart from being rebuilt.
        if(originalUrl.getQueryParameter("forceDeviceId") == null) {
            newUrl.appendQueryParameter("forceDeviceId", "-111")
        }

        val newRequest = chain.request().newBuilder().url(newUrl.build().toString()).build()

        return chain.proceed(newRequest)

    }
    fun provideDeviceIdInterceptor(): Interceptor {
        return Interceptor { chain -> addDeviceIdParameter(chain)
        }
    }
    
    fun provideTimeoutSeconds() : Int {
        return 10
    }

    fun buildClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    fun getUserAgent(context: Context): String = UserAgent.getUserAgent(context)


    private fun addUserAgentHeader(userAgent: String, chain: Interceptor.Chain): Response {
        val newRequest = chain.request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .build()

        return chain.proceed(newRequest)
    }

    /**
     * The user agent string is captured once, when the interceptor is made, and header()
     * overwrites any User-Agent the request already had.
     */
    fun provideUserAgentInterceptor(userAgent: String): Interceptor {
        return Interceptor { chain ->
            addUserAgentHeader(userAgent, chain)
        }
    }


}
