package app.di4;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences come from the module for the provided Context. get() asks the provider again on
 * each call and caches nothing.
 */
public final class SharedPreferencesFactory implements lb.c_2<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final vc.a_2 contextProvider;

  public SharedPreferencesFactory(SharedPreferencesModule module, vc.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, (Context) contextProvider.get());
  }

  public static SharedPreferencesFactory create(SharedPreferencesModule module, vc.a_2 contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Static so it can be called directly with a module and a Context.
   */
  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance, Context context) {
    return lb.f_2.e(instance.provideSharedPreferences(context));
  }
}
