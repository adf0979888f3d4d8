/*
 * Dagger factory that calls AppModule.getMoshi on each get(), so whether callers share one Moshi
 * depends on the module.
 */
package app.providers;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class MoshiProvider implements Factory<Moshi> {
  private final AppModule module;

  public MoshiProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provide(module);
  }

  public static MoshiProvider create(AppModule module) {
    return new MoshiProvider(module);
  }

  /**
   * Can be called without a factory instance, and throws NullPointerException if the module
   * returns null.
   */
  public static Moshi provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMoshi());
  }
}
