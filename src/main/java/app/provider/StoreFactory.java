/*
 * Builds a new PushRegistrar around a PushProvider on every get(), taking it from the single
 * injected provider. createPushRegistrar does the same for callers that already hold one.
 */
package app.provider;

import app.messaging.PushProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class StoreFactory implements Factory {
  private final Provider provider;

  public StoreFactory(Provider injectedProvider) {
    provider = injectedProvider;
  }

  public static StoreFactory create(
      Provider injectedProvider) {
    return new StoreFactory(injectedProvider);
  }

  public static PushRegistrar createPushRegistrar(PushProvider pushProvider) {
    return new PushRegistrar(pushProvider);
  }

  @Override
  public PushRegistrar get() {
    return createPushRegistrar((PushProvider) provider.get());
  }
}
