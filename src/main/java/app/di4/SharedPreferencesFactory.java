/*
 * Supplies SharedPreferences on each get() by passing the provider's Context to the module's
 * provideSharedPreferences; the static method lets the same module call be made without a factory
 * instance.
 */
package app.di4;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider contextProvider;

  public SharedPreferencesFactory(SharedPreferencesModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, (Context) contextProvider.get());
  }

  public static SharedPreferencesFactory create(SharedPreferencesModule module, Provider contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance, Context context) {
    // A null from the module throws NullPointerException here, so get() returns only non-null
    // preferences.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
