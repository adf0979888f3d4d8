package app.provider;

import app.messaging.PushProvider;
import lb.c_2;
import vc.a_2;

public final class StoreFactory implements c_2 {
  private final a_2 provider;

  public StoreFactory(a_2 injectedProvider) {
    provider = injectedProvider;
  }

  public static StoreFactory create(
      a_2 injectedProvider) {
    return new StoreFactory(injectedProvider);
  }

  public static PushRegistrar createLoader(PushProvider pushProvider) {
    return new PushRegistrar(pushProvider);
  }

  /**
   * Each call pulls a fresh PushProvider and builds a new PushRegistrar; nothing is cached.
   */
  @Override
  public PushRegistrar get() {
    return createLoader((PushProvider) provider.get());
  }
}
