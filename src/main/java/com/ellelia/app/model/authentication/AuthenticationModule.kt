/*
 * Dagger module that creates AuthenticationApi from the graph's Retrofit and provides the injected
 * UserDataUrlBuilder as AuthenticationInteractor.UserDataUrlProvider.
 */
package com.ellelia.app.model.authentication

import dagger.Module
import dagger.Provides
import app.di.prefs.UserDataUrlBuilder
import retrofit2.Retrofit
@Module
class AuthenticationModule() {



    @Provides
    internal fun provideAuthenticationService(retrofit: Retrofit): AuthenticationApi {
        return retrofit.create(AuthenticationApi::class.java)
    }

    @Provides
    internal fun bindUserDataUrlProvider(urlUtil: UserDataUrlBuilder): AuthenticationInteractor.UserDataUrlProvider =
            urlUtil


}
