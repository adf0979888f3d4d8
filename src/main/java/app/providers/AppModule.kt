/*
 * Provides the parts of a Retrofit builder in dependency order: Moshi, then its converter factory,
 * then the builder that takes the client, the RxJava 3 call adapter and that converter.
 */
package app.providers

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Moshi and the Retrofit builder that reads JSON with it (MoshiProvider, ClientProviderFactory,
 * ConfigProvider, ResultProvider). The models' adapters are found by their @JsonClass annotation.
 */
class AppModule {

    /**
     * Built with no custom adapters, and each call returns a new instance.
     */
    fun getMoshi(): Moshi = Moshi.Builder().build()

    /**
     * Lets service methods return RxJava types such as Single.
     */
    fun getCallAdapterFactory(): RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.create()

    fun getConverterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    /**
     * Without a base URL: each API sets its own before building.
     */
    fun getRetrofitBuilder(client: OkHttpClient, callAdapterFactory: RxJava3CallAdapterFactory, converterFactory: MoshiConverterFactory): Retrofit.Builder =
        Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
}
