package app.providers;

import com.squareup.moshi.r_2;

import lb.c_2;
import lb.f_2;

public final class ClientProviderFactory implements c_2<be.a_2> {
  private final AppModule module;

  private final vc.a_2<r_2> moshiProvider;

  public ClientProviderFactory(AppModule module, vc.a_2<r_2> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each call takes a value from moshiProvider and asks the module again; nothing is cached here.
   */
  @Override
  public be.a_2 get() {
    return provide(module, moshiProvider.get());
  }

  public static ClientProviderFactory create(AppModule module, vc.a_2<r_2> moshiProvider) {
    return new ClientProviderFactory(module, moshiProvider);
  }

  public static be.a_2 provide(AppModule instance, r_2 moshi) {
    return f_2.e(instance.getClient(moshi));
  }
}
