/*
 * Dagger factory that assembles a Retrofit.Builder from three inputs: an OkHttpClient, an RxJava3
 * call adapter factory and a Moshi converter factory. get() resolves these from its providers and
 * passes them to AppModule.getRetrofitBuilder through the static provide method. Whether each call
 * receives new instances depends on how those providers are scoped.
 */
package app.providers;



import retrofit2.converter.moshi.MoshiConverterFactory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
public final class ResultProvider implements Factory<Retrofit.Builder> {
  private final AppModule module;

  /**
   * Providers are stored in place of values, so resolution waits until each get() call.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxJava3CallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  /**
   * The constructor only stores the module and the providers, so none of them is called until
   * get().
   */
  public ResultProvider(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxJava3CallAdapterFactory> callAdapterFactoryProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {

    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  /**
   * Each call pulls one value from each provider, in the order OkHttpClient, call adapter factory,
   * converter factory, and asks the module again.
   */
  @Override
  public Retrofit.Builder get() {
    return provide(module, okHttpClientProvider.get(), callAdapterFactoryProvider.get(), converterFactoryProvider.get());
  }

  public static ResultProvider create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxJava3CallAdapterFactory> callAdapterFactoryProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {

    // It builds the same factory as the constructor, with the arguments in the same order.
    return new ResultProvider(module, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  /**
   * The builder from the module is checked, and a null from getRetrofitBuilder throws
   * NullPointerException here before any caller can use it.
   */
  public static Retrofit.Builder provide(AppModule instance, OkHttpClient client, RxJava3CallAdapterFactory callAdapterFactory, MoshiConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.getRetrofitBuilder(client, callAdapterFactory, converterFactory));
  }
}
