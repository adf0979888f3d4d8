package app.suggestions2;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.suggestions.remote.SuggestionDataSource;

import retrofit2.Retrofit;
/**
 * The provider must yield an Retrofit, which the module's provideSuggestionsApi turns into the
 * SuggestionDataSource.
 */
public final class SuggestionDataSourceFactory implements Factory<SuggestionDataSource> {
  private final SuggestionsModule module;

  private final Provider serviceProvider;

  public SuggestionDataSourceFactory(SuggestionsModule module,
      Provider serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Asks the provider again on every call; nothing is cached here.
   */
  @Override
  public SuggestionDataSource get() {
    return provideSuggestionDataSource(module, (Retrofit) serviceProvider.get());
  }

  public static SuggestionDataSource provideSuggestionDataSource(SuggestionsModule instance,
      Retrofit service) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsApi(service));
  }

  public static SuggestionDataSourceFactory create(SuggestionsModule module,
                                        Provider serviceProvider) {
    return new SuggestionDataSourceFactory(module, serviceProvider);
  }
}
