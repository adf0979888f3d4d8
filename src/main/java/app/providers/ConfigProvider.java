package app.providers;

import lb.c_2;
import lb.f_2;

import zd.g_2;

public final class ConfigProvider implements c_2<g_2> {
  private final AppModule module;

  public ConfigProvider(AppModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module on every call; this class keeps no result.
   */
  @Override
  public g_2 get() {
    return provideConfig(module);
  }

  public static ConfigProvider create(AppModule module) {
    return new ConfigProvider(module);
  }

  public static g_2 provideConfig(AppModule instance) {
    return f_2.e(instance.getConfig());
  }
}
