package com.ellelia.app.common.net

import ae.a_2
import cd.b0_2
import com.google.gson.Gson
import yd.f0_2
import zd.g_2

class RetrofitFactory {
    /**
     * Uses only its arguments; nothing is cached between calls.
     */
    fun createRetrofit(client: b0_2, gson: Gson, baseUrl: String): f0_2 =
        f0_2.b_2()
            .g(client)
            .d(baseUrl)
            .b(a_2.f(gson))
            .a(g_2.d())
            .e()
}
