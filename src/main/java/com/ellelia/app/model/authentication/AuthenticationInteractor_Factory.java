/*
 * Dagger factory for AuthenticationInteractor. It holds six raw providers, and on each get it
 * pulls one value from each, casts it to the type the constructor expects, and passes them to
 * newInstance in the order push provider, authentication API, credentials store, user data URL
 * provider, counters storage, endpoint URL use case. The static create and newInstance methods let
 * callers build the factory, or the interactor itself, without going through the constructor.
 */
package com.ellelia.app.model.authentication;

import com.ellelia.app.model.user.CountersStorage;

import app.configuration.LoadEndpointUrlUseCase;

import app.core.CredentialsStore;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.messaging.PushProvider;

public final class AuthenticationInteractor_Factory implements Factory {
  /**
   * All six providers are untyped, so type errors surface only as ClassCastException inside get.
   */
  private final Provider pushProvider;

  private final Provider authenticationApiProvider;

  private final Provider userCredentialsStorageProvider;

  private final Provider userDataUrlProvider;

  private final Provider countersStorageProvider;

  private final Provider loadEndpointUrlUseCaseProvider;

  public AuthenticationInteractor_Factory(Provider pushProvider,
      Provider authenticationApiProvider,
      Provider userCredentialsStorageProvider, Provider userDataUrlProvider,
      Provider countersStorageProvider, Provider loadEndpointUrlUseCaseProvider) {
    this.pushProvider = pushProvider;
    this.authenticationApiProvider = authenticationApiProvider;
    this.userCredentialsStorageProvider = userCredentialsStorageProvider;
    this.userDataUrlProvider = userDataUrlProvider;
    this.countersStorageProvider = countersStorageProvider;
    this.loadEndpointUrlUseCaseProvider = loadEndpointUrlUseCaseProvider;
  }

  @Override
  public AuthenticationInteractor get() {
    // Each call builds a new interactor and queries every provider again; any scoping of the
    // dependencies rests on the providers themselves.
    return newInstance((PushProvider) pushProvider.get(), (AuthenticationApi) authenticationApiProvider.get(), (CredentialsStore) userCredentialsStorageProvider.get(), (AuthenticationInteractor.UserDataUrlProvider) userDataUrlProvider.get(), (CountersStorage) countersStorageProvider.get(), (LoadEndpointUrlUseCase) loadEndpointUrlUseCaseProvider.get());
  }

  public static AuthenticationInteractor_Factory create(Provider pushProvider,
      Provider authenticationApiProvider,
      Provider userCredentialsStorageProvider, Provider userDataUrlProvider,
      Provider countersStorageProvider, Provider loadEndpointUrlUseCaseProvider) {
    return new AuthenticationInteractor_Factory(pushProvider, authenticationApiProvider, userCredentialsStorageProvider, userDataUrlProvider, countersStorageProvider, loadEndpointUrlUseCaseProvider);
  }

  /**
   * Unlike the module-backed factories, the result of a constructor call can't be null, so there
   * is no checkNotNull here.
   */
  public static AuthenticationInteractor newInstance(PushProvider pushProvider,
      AuthenticationApi authenticationApi, CredentialsStore userCredentialsStorage,
      AuthenticationInteractor.UserDataUrlProvider userDataUrlProvider, CountersStorage countersStorage,
      LoadEndpointUrlUseCase loadEndpointUrlUseCase) {
    return new AuthenticationInteractor(pushProvider, authenticationApi, userCredentialsStorage, userDataUrlProvider, countersStorage, loadEndpointUrlUseCase);
  }
}
