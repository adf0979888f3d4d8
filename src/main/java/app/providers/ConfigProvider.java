/*
 * Dagger factory that asks AppModule for the RxJava3CallAdapterFactory on each get() call and
 * needs no other dependency.
 */
package app.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
public final class ConfigProvider implements Factory<RxJava3CallAdapterFactory> {
  private final AppModule module;

  public ConfigProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public RxJava3CallAdapterFactory get() {
    return provideCallAdapterFactory(module);
  }

  public static ConfigProvider create(AppModule module) {
    return new ConfigProvider(module);
  }

  public static RxJava3CallAdapterFactory provideCallAdapterFactory(AppModule instance) {
    // A null from the module fails here with NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(instance.getCallAdapterFactory());
  }
}
