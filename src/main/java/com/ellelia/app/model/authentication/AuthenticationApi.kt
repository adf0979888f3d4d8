package com.ellelia.app.model.authentication

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import io.reactivex.rxjava3.core.Single as w_2
interface AuthenticationApi {

    /**
     * The quoted names are what the server receives; renaming the Kotlin parameters does not
     * change them.
     */
    @e_2
    @o_2
    fun postLoginRequest(
        @y_2 url: String,
        @c_2("userLogonId") userName: String,
        @c_2("userPassword") userPassword: String
    ): w_2<AuthenticationStatusResponse>

    @f_2
    fun doLogoutRequest(
        @y_2 url: String,
        @t_2("redirectURL") redirectUrl: String
    ): w_2<AuthenticationStatusResponse>

    @f_2
    fun getLoginRequest(
        @y_2 url: String
    ): w_2<AuthenticationStatusResponse>

}
