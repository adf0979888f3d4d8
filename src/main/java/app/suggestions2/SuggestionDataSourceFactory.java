/*
 * Supplies the SuggestionDataSource for remote suggestions by calling the module with the Retrofit
 * from the held provider on each get(), rejecting a null result.
 */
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

  private final Provider retrofitProvider;

  public SuggestionDataSourceFactory(SuggestionsModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SuggestionDataSource get() {
    // Nothing is cached here, so each get() asks for a Retrofit and calls the module again.
    return provideSuggestionDataSource(module, (Retrofit) retrofitProvider.get());
  }

  public static SuggestionDataSource provideSuggestionDataSource(SuggestionsModule instance,
      Retrofit retrofit) {
    // The module method's name differs from the provided type; a null from it throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionsApi(retrofit));
  }

  public static SuggestionDataSourceFactory create(SuggestionsModule module,
                                        Provider retrofitProvider) {
    return new SuggestionDataSourceFactory(module, retrofitProvider);
  }
}
