/*
 * Builds a Retrofit client that reads and writes JSON with the given Gson and lets API methods
 * return RxJava 3 types.
 */
package com.ellelia.app.common.net

import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
class RetrofitFactory {
    /**
     * Retrofit rejects a baseUrl whose path does not end in a slash.
     */
    fun createRetrofit(client: OkHttpClient, gson: Gson, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
}
