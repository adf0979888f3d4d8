package com.ellelia.app.common.net

import retrofit2.converter.gson.GsonConverterFactory as a_2
import okhttp3.OkHttpClient as b0_2
import com.google.gson.Gson
import retrofit2.Retrofit as f0_2
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory as g_2
class RetrofitFactory {
    /**
     * Uses only its arguments; nothing is cached between calls.
     */
    fun createRetrofit(client: b0_2, gson: Gson, baseUrl: String): f0_2 =
        f0_2.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(a_2.create(gson))
            .addCallAdapterFactory(g_2.create())
            .build()
}
