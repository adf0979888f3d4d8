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

  private final Provider<OkHttpClient> categoryProvider;

  private final Provider<RxJava3CallAdapterFactory> sessionProvider;

  private final Provider<MoshiConverterFactory> clientProvider;

  public ResultProvider(
      AppModule module,
      Provider<OkHttpClient> categoryProvider,
      Provider<RxJava3CallAdapterFactory> sessionProvider,
      Provider<MoshiConverterFactory> clientProvider) {

    this.module = module;
    this.categoryProvider = categoryProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call pulls one value from each provider, in the order category, session, client, and asks
   * the module again.
   */
  @Override
  public Retrofit.Builder get() {
    return provide(module, categoryProvider.get(), sessionProvider.get(), clientProvider.get());
  }

  public static ResultProvider create(
      AppModule module,
      Provider<OkHttpClient> categoryProvider,
      Provider<RxJava3CallAdapterFactory> sessionProvider,
      Provider<MoshiConverterFactory> clientProvider) {

    return new ResultProvider(module, categoryProvider, sessionProvider, clientProvider);
  }

  /**
   * The value from sessionProvider arrives here as the config argument.
   */
  public static Retrofit.Builder provide(AppModule instance, OkHttpClient category, RxJava3CallAdapterFactory config, MoshiConverterFactory client) {
    return Preconditions.checkNotNullFromProvides(instance.getResult(category, config, client));
  }
}
