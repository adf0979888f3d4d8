/*
 * Retrofit interface for login and logout. Each call gets its full URL at run time through @Url,
 * and each returns a single AuthenticationStatusResponse.
 */
package com.ellelia.app.model.authentication

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
interface AuthenticationApi {

    /**
     * Sends the credentials as form fields userLogonId and userPassword.
     */
    @FormUrlEncoded
    @POST
    fun postLoginRequest(
        @Url url: String,
        @Field("userLogonId") userName: String,
        @Field("userPassword") userPassword: String
    ): Single<AuthenticationStatusResponse>

    /**
     * redirectUrl is added as the redirectURL query parameter.
     */
    @GET
    fun doLogoutRequest(
        @Url url: String,
        @Query("redirectURL") redirectUrl: String
    ): Single<AuthenticationStatusResponse>

    @GET
    fun getLoginRequest(
        @Url url: String
    ): Single<AuthenticationStatusResponse>

}
