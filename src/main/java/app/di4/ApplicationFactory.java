package app.di4;

import android.app.Application;

import com.ellelia.app.application.view.MainApplication;

/**
 * The provider must yield the MainApplication that AppComponent.Builder takes; anything else fails
 * the cast in get().
 */
public final class ApplicationFactory implements lb.c_2<Application> {
  private final AppModule module;

  private final vc.a_2 applicationProvider;

  public ApplicationFactory(AppModule module, vc.a_2 applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    return provideApplication(module, (MainApplication) applicationProvider.get());
  }

  /**
   * Static so the module call can be made without a factory instance.
   */
  public static Application provideApplication(AppModule instance, MainApplication application) {
    return lb.f_2.e(instance.provideApplication(application));
  }

  public static ApplicationFactory create(AppModule module, vc.a_2 applicationProvider) {
    return new ApplicationFactory(module, applicationProvider);
  }
}
