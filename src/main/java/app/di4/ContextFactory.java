/*
 * Supplies a Context by handing the Application from the held provider to the module's
 * provideContext on each get(); the static provideContext can also be called directly with a
 * module and an Application.
 */
package app.di4;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.app.Application;
import android.content.Context;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider applicationProvider;

  public ContextFactory(AppModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, (Application) applicationProvider.get());
  }

  public static Context provideContext(AppModule instance, Application application) {
    // A null return from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }

  public static ContextFactory create(AppModule module, Provider applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }
}
