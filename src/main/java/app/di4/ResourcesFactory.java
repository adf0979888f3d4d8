package app.di4;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resources come from whatever Context the provider yields. get() asks it again each time and
 * keeps nothing itself.
 */
public final class ResourcesFactory implements lb.c_2<Resources> {
  private final AppModule module;

  private final vc.a_2 contextProvider;

  public ResourcesFactory(AppModule module, vc.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, (Context) contextProvider.get());
  }

  public static ResourcesFactory create(AppModule module, vc.a_2 contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(AppModule instance, Context context) {
    return lb.f_2.e(instance.provideResources(context));
  }
}
