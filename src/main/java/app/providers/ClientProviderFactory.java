/*
 * Dagger factory for a MoshiConverterFactory. get() takes a Moshi from the injected provider and
 * passes it through the static provide method to AppModule.getConverterFactory.
 */
package app.providers;



import retrofit2.converter.moshi.MoshiConverterFactory;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ClientProviderFactory implements Factory<MoshiConverterFactory> {
  private final AppModule module;

  private final Provider<Moshi> moshiProvider;

  public ClientProviderFactory(AppModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return provide(module, moshiProvider.get());
  }

  public static ClientProviderFactory create(AppModule module, Provider<Moshi> moshiProvider) {
    return new ClientProviderFactory(module, moshiProvider);
  }

  public static MoshiConverterFactory provide(AppModule instance, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // converter factory is never handed on.
    return Preconditions.checkNotNullFromProvides(instance.getConverterFactory(moshi));
  }
}
