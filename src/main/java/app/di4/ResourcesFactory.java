/*
 * Supplies Resources by passing the Context from the held provider to the module's
 * provideResources on each get(), with a non-null check on the result.
 */
package app.di4;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider contextProvider;

  public ResourcesFactory(AppModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // This factory stores no Resources, so every get() goes back to the provider and the module.
    return provideResources(module, (Context) contextProvider.get());
  }

  public static ResourcesFactory create(AppModule module, Provider contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
