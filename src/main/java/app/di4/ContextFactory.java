package app.di4;

import android.app.Application;
import android.content.Context;

/**
 * get() asks the provider again on each call. Its result must be an Application, or the cast
 * throws ClassCastException.
 */
public final class ContextFactory implements lb.c_2<Context> {
  private final AppModule module;

  private final vc.a_2 applicationProvider;

  public ContextFactory(AppModule module, vc.a_2 applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, (Application) applicationProvider.get());
  }

  /**
   * Static so the module call can be made without a factory instance.
   */
  public static Context provideContext(AppModule instance, Application application) {
    return lb.f_2.e(instance.provideContext(application));
  }

  public static ContextFactory create(AppModule module, vc.a_2 applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }
}
