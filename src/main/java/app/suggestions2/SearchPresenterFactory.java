package app.suggestions2;

import app.configuration.LoadAutoCompletionChannelUseCase;
import app.firebase.RemoteConfigManager;
import app.search.SearchLauncher;
import app.suggestions.recent.SuggestionRepository;
import app.suggestions.remote.SuggestionDataSource;
import app.translation4.TranslateFirstUseCase;
import wb.p_2;

/**
 * Every provider is an untyped vc.a_2 and get() casts each result. A provider wired to the wrong
 * type fails at runtime with ClassCastException, not at compile time.
 */
public final class SearchPresenterFactory implements lb.c_2<SearchPresenter> {
    private final vc.a_2 sessionProvider;

    private final vc.a_2 suggestionRepositoryProvider;

    private final vc.a_2 analyticsProvider;

    private final vc.a_2 navigatorProvider;

    private final vc.a_2 recentSearchesProvider;

    private final vc.a_2 settingsProvider;

    private final vc.a_2 navDrawerClicksProvider;

    public SearchPresenterFactory(vc.a_2 sessionProvider,
                                  vc.a_2 suggestionRepositoryProvider,
                                  vc.a_2 analyticsProvider,
                                  vc.a_2 navigatorProvider,
                                  vc.a_2 recentSearchesProvider,
                                  vc.a_2 settingsProvider,
                                  vc.a_2 navDrawerClicksProvider) {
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
                (p_2) navDrawerClicksProvider.get());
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
            p_2 navDrawerClicks) {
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
     * All seven parameters share the type vc.a_2, so the compiler cannot catch a swapped order. It
     * must match the constructor order: session, suggestionRepository, analytics, navigator,
     * recentSearches, settings, navDrawerClicks.
     */
    public static SearchPresenterFactory create(vc.a_2 sessionProvider,
                                                vc.a_2 suggestionRepositoryProvider,
                                                vc.a_2 analyticsProvider,
                                                vc.a_2 navigatorProvider,
                                                vc.a_2 recentSearchesProvider,
                                                vc.a_2 settingsProvider,
                                                vc.a_2 navDrawerClicksProvider) {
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
