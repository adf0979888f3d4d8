/*
 * Declares Retrofit endpoints that each return a single-shot RxJava Single and send the API key in
 * an x-api-key header.
 */
package com.ellelia.app.model.car

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
interface NfcApi {

    /**
     * The barcode fills the path segment, and the reply lists the matching article IDs.
     */
    @GET("v1/car-nfc/rest/NfcEslArticleMapping/{barcode}")
    fun getNfcEslArticleMapping(
        @Path("barcode")
        barcode: String,
        @Header("x-api-key")
        apiKey: String,
    ): Single<RemoteCarNfcArticleMapping>

    /**
     * The source and evaluation flags are fixed in the path, productId is sent as the products
     * query value, and the reply is a map of product data.
     */
    @GET("v1/car-nice-api/rest/awesome/MediaDE/de_DE?source=best&evaluateTemplate=true&evaluateFeatureFrame=false")
    fun getProductData(
        @Query(value = "products")
        productId: String,
        @Header("x-api-key")
        apiKey: String,
    ): Single<Map<String, RemoteCarProductData>>
}
