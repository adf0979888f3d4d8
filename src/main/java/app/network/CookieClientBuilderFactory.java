/*
 * Factory that produces an OkHttpClient.Builder. On each get() it pulls two interceptor sets and a
 * timeout from its providers and passes them to the module's createClient. A null builder from the
 * module fails in checkNotNullFromProvides instead of being returned.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class CookieClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Module that does the actual builder construction; this factory only gathers its inputs.
   */
  private final OkHttpClientFactory module;

  private final Provider<Set<Interceptor>> setProvider;

  private final Provider<Set<Interceptor>> extraSetProvider;

  private final Provider<Integer> integerProvider;

  public CookieClientBuilderFactory(OkHttpClientFactory module,
      Provider<Set<Interceptor>> setProvider,
      Provider<Set<Interceptor>> extraSetProvider,
      Provider<Integer> integerProvider) {
    this.module = module;
    this.setProvider = setProvider;
    this.extraSetProvider = extraSetProvider;
    this.integerProvider = integerProvider;
  }

  public static CookieClientBuilderFactory create(OkHttpClientFactory module,
      Provider<Set<Interceptor>> setProvider,
      Provider<Set<Interceptor>> extraSetProvider,
      Provider<Integer> integerProvider) {
    return new CookieClientBuilderFactory(module, setProvider, extraSetProvider, integerProvider);
  }

  /**
   * The module receives the set from setProvider first and the set from extraSetProvider second;
   * swapping the constructor arguments would swap which set it treats as mandatory.
   */
  public static OkHttpClient.Builder provideBuilder(OkHttpClientFactory module,
      Set<Interceptor> mandatory, Set<Interceptor> additional, Integer timeoutSeconds) {
    return Preconditions.checkNotNullFromProvides(module.createClient(mandatory, additional, timeoutSeconds));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Nothing is cached, so every call queries all three providers again and asks the module for a
    // new builder.
    return provideBuilder(module, setProvider.get(), extraSetProvider.get(), integerProvider.get());
  }
}
