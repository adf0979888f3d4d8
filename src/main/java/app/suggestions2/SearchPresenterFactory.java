package app.suggestions2;



import javax.inject.Provider;
import dagger.internal.Factory;
import app.configuration.LoadAutoCompletionChannelUseCase;
import app.firebase.RemoteConfigManager;
import app.search.SearchLauncher;
import app.suggestions.recent.SuggestionRepository;
import app.suggestions.remote.SuggestionDataSource;
import app.translation4.TranslateFirstUseCase;
import io.reactivex.rxjava3.core.Observable;
/**
 * Every provider is an untyped Provider and get() casts each result. A provider wired to the wrong
 * type fails at runtime with ClassCastException, not at compile time.
 */
public final class SearchPresenterFactory implements Factory<SearchPresenter> {
    private final Provider sessionProvider;

    private final Provider suggestionRepositoryProvider;

    private final Provider analyticsProvider;

    private final Provider navigatorProvider;

    private final Provider recentSearchesProvider;

    private final Provider settingsProvider;

    private final Provider navDrawerClicksProvider;

    public SearchPresenterFactory(Provider sessionProvider,
                                  Provider suggestionRepositoryProvider,
                                  Provider analyticsProvider,
                                  Provider navigatorProvider,
                                  Provider recentSearchesProvider,
                                  Provider settingsProvider,
                                  Provider navDrawerClicksProvider) {
        this.sessionProvider = sessionProvider;
        this.suggestionRepositoryProvider = suggestionRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.recentSearchesProvider = recentSearchesProvider;
        this.settingsProvider = settingsProvider;
        this.navDrawerClicksProvider = navDrawerClicksProvider;

    }

    /**
     * Calls every provider on each get() and returns a new SearchPresenter each time; this factory
     * caches nothing.
     */
    @Override
    public SearchPresenter get() {
        return newInstance((LoadAutoCompletionChannelUseCase) sessionProvider.get(),
                (SuggestionDataSource) suggestionRepositoryProvider.get(),
                (TranslateFirstUseCase) analyticsProvider.get(),
                (SearchLauncher) navigatorProvider.get(),
                (SuggestionRepository) recentSearchesProvider.get(),
                (RemoteConfigManager) settingsProvider.get(),
                (Observable) navDrawerClicksProvider.get());
    }

    /**
     * The typed parameters let callers build a presenter without providers; this adds nothing
     * beyond the constructor.
     */
    public static SearchPresenter newInstance(
            LoadAutoCompletionChannelUseCase session,
            SuggestionDataSource suggestionRepository,
            TranslateFirstUseCase analytics,
            SearchLauncher navigator,
            SuggestionRepository recentSearches,
            RemoteConfigManager settings,
            Observable navDrawerClicks) {
                return new SearchPresenter(
                        session,
                        suggestionRepository,
                        analytics,
                        navigator,
                        recentSearches,
                        settings,
                        navDrawerClicks);
    }

    /**
     * All seven parameters share the type Provider, so the compiler cannot catch a swapped order. It
     * must match the constructor order: session, suggestionRepository, analytics, navigator,
     * recentSearches, settings, navDrawerClicks.
     */
    public static SearchPresenterFactory create(Provider sessionProvider,
                                                Provider suggestionRepositoryProvider,
                                                Provider analyticsProvider,
                                                Provider navigatorProvider,
                                                Provider recentSearchesProvider,
                                                Provider settingsProvider,
                                                Provider navDrawerClicksProvider) {
        return new SearchPresenterFactory(
                sessionProvider,
                suggestionRepositoryProvider,
                analyticsProvider,
                navigatorProvider,
                recentSearchesProvider,

                settingsProvider,
                navDrawerClicksProvider);
    }
}
