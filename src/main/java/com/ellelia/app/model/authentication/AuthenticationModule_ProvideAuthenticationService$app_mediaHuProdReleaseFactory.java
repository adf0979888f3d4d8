/*
 * Dagger factory for AuthenticationApi. It gets a Retrofit from its provider and lets the
 * AuthenticationModule build the service from it, so the API uses that Retrofit's client,
 * converter and base URL.
 */
package com.ellelia.app.model.authentication;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;
public final class AuthenticationModule_ProvideAuthenticationService$app_mediaHuProdReleaseFactory implements Factory {
  private final AuthenticationModule module;

  private final Provider retrofitProvider;

  public AuthenticationModule_ProvideAuthenticationService$app_mediaHuProdReleaseFactory(AuthenticationModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    // The Retrofit comes from the provider on every call; whether it is shared depends on that
    // provider.
    return provideAuthenticationService$app_mediaHuProdRelease(module, (Retrofit) retrofitProvider.get());
  }

  public static AuthenticationModule_ProvideAuthenticationService$app_mediaHuProdReleaseFactory create(
      AuthenticationModule module, Provider retrofitProvider) {
    return new AuthenticationModule_ProvideAuthenticationService$app_mediaHuProdReleaseFactory(module, retrofitProvider);
  }

  public static AuthenticationApi provideAuthenticationService$app_mediaHuProdRelease(AuthenticationModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideAuthenticationService$app_mediaHuProdRelease(retrofit));
  }
}
