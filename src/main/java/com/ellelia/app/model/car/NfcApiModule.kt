/*
 * Builds an NfcApi by setting the given base URL on the supplied Retrofit builder.
 */
package com.ellelia.app.model.car

import retrofit2.Retrofit

class NfcApiModule {
    fun provideNfcApi(baseUrl: String, builder: Retrofit.Builder): NfcApi =
        builder
            .baseUrl(baseUrl)
            .build()
            .create(NfcApi::class.java)
}
