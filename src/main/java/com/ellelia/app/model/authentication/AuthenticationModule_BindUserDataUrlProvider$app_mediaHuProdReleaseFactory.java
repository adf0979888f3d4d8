/*
 * Dagger factory for AuthenticationInteractor.UserDataUrlProvider. It gets a UserDataUrlBuilder
 * from its provider and passes it to the AuthenticationModule's bind method, so the interactor can
 * ask the URL builder for the user data URL.
 */
package com.ellelia.app.model.authentication;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.di.prefs.UserDataUrlBuilder;

public final class AuthenticationModule_BindUserDataUrlProvider$app_mediaHuProdReleaseFactory implements Factory {
  private final AuthenticationModule module;

  private final Provider urlUtilProvider;

  public AuthenticationModule_BindUserDataUrlProvider$app_mediaHuProdReleaseFactory(AuthenticationModule module,
      Provider urlUtilProvider) {
    this.module = module;
    this.urlUtilProvider = urlUtilProvider;
  }

  @Override
  public AuthenticationInteractor.UserDataUrlProvider get() {
    // The raw provider result is cast, so a wrong type throws ClassCastException here.
    return bindUserDataUrlProvider$app_mediaHuProdRelease(module, (UserDataUrlBuilder) urlUtilProvider.get());
  }

  public static AuthenticationModule_BindUserDataUrlProvider$app_mediaHuProdReleaseFactory create(
      AuthenticationModule module, Provider urlUtilProvider) {
    return new AuthenticationModule_BindUserDataUrlProvider$app_mediaHuProdReleaseFactory(module, urlUtilProvider);
  }

  public static AuthenticationInteractor.UserDataUrlProvider bindUserDataUrlProvider$app_mediaHuProdRelease(
      AuthenticationModule instance, UserDataUrlBuilder urlUtil) {
    // A null return from the module throws NullPointerException here instead of being passed on.
    return Preconditions.checkNotNull(instance.bindUserDataUrlProvider$app_mediaHuProdRelease(urlUtil));
  }
}
