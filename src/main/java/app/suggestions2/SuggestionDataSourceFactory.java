package app.suggestions2;

import app.suggestions.remote.SuggestionDataSource;

import yd.f0_2;

/**
 * The provider must yield an f0_2, which the module's provideSuggestionsApi turns into the
 * SuggestionDataSource.
 */
public final class SuggestionDataSourceFactory implements lb.c_2<SuggestionDataSource> {
  private final SuggestionsModule module;

  private final vc.a_2 serviceProvider;

  public SuggestionDataSourceFactory(SuggestionsModule module,
      vc.a_2 serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Asks the provider again on every call; nothing is cached here.
   */
  @Override
  public SuggestionDataSource get() {
    return provideSuggestionDataSource(module, (f0_2) serviceProvider.get());
  }

  public static SuggestionDataSource provideSuggestionDataSource(SuggestionsModule instance,
      f0_2 service) {
    return lb.f_2.e(instance.provideSuggestionsApi(service));
  }

  public static SuggestionDataSourceFactory create(SuggestionsModule module,
                                        vc.a_2 serviceProvider) {
    return new SuggestionDataSourceFactory(module, serviceProvider);
  }
}
