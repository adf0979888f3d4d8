package app.providers;

import com.squareup.moshi.r_2;

import lb.c_2;
import lb.f_2;

public final class MoshiProvider implements c_2<r_2> {
  private final AppModule module;

  public MoshiProvider(AppModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module on every call; this class keeps no result.
   */
  @Override
  public r_2 get() {
    return provide(module);
  }

  public static MoshiProvider create(AppModule module) {
    return new MoshiProvider(module);
  }

  public static r_2 provide(AppModule instance) {
    return f_2.e(instance.getMoshi());
  }
}
