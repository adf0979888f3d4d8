/*
 * Supplies the Application on demand: get() pulls a MainApplication from the held provider, passes
 * it with the module to provideApplication, and returns the module's result after a non-null
 * check.
 */
package app.di4;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.app.Application;

import com.ellelia.app.application.view.MainApplication;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider applicationProvider;

  public ApplicationFactory(AppModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    // The cast throws ClassCastException if the provider yields something other than a
    // MainApplication.
    return provideApplication(module, (MainApplication) applicationProvider.get());
  }

  public static Application provideApplication(AppModule instance, MainApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication(application));
  }

  public static ApplicationFactory create(AppModule module, Provider applicationProvider) {
    return new ApplicationFactory(module, applicationProvider);
  }
}
