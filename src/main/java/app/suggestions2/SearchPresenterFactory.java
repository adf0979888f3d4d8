/*
 * Builds a new SearchPresenter on each get() from seven providers, one per constructor argument of
 * the presenter. get() asks every provider for a value, casts it to the parameter type, and hands
 * the seven values to newInstance, which calls the constructor in the same order. create and the
 * constructor only store the providers, so nothing is resolved until get() runs.
 */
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
    /**
     * Providers are read only in get(), in field order, so each provider's get() runs once per
     * presenter built.
     */
    private final Provider loadAutoCompletionChannelUseCaseProvider;

    private final Provider suggestionDataSourceProvider;

    private final Provider translateFirstUseCaseProvider;

    private final Provider searchLauncherProvider;

    private final Provider recentSearchesProvider;

    private final Provider remoteConfigManagerProvider;

    /**
     * Yields the Observable of drawer clicks; it is passed through as a raw Observable, so its
     * element type is not checked here.
     */
    private final Provider navDrawerClicksProvider;

    public SearchPresenterFactory(Provider loadAutoCompletionChannelUseCaseProvider,
                                  Provider suggestionDataSourceProvider,
                                  Provider translateFirstUseCaseProvider,
                                  Provider searchLauncherProvider,
                                  Provider recentSearchesProvider,
                                  Provider remoteConfigManagerProvider,
                                  Provider navDrawerClicksProvider) {
        // The constructor stores all seven providers without calling them; a null provider is only
        // noticed when get() calls it.
        this.loadAutoCompletionChannelUseCaseProvider = loadAutoCompletionChannelUseCaseProvider;
        this.suggestionDataSourceProvider = suggestionDataSourceProvider;
        this.translateFirstUseCaseProvider = translateFirstUseCaseProvider;
        this.searchLauncherProvider = searchLauncherProvider;
        this.recentSearchesProvider = recentSearchesProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.navDrawerClicksProvider = navDrawerClicksProvider;

    }

    @Override
    public SearchPresenter get() {
        // Arguments are evaluated left to right, so the providers are called in this order; the
        // first failed cast stops the build before the presenter is constructed.
        return newInstance((LoadAutoCompletionChannelUseCase) loadAutoCompletionChannelUseCaseProvider.get(),
                (SuggestionDataSource) suggestionDataSourceProvider.get(),
                (TranslateFirstUseCase) translateFirstUseCaseProvider.get(),
                (SearchLauncher) searchLauncherProvider.get(),
                (SuggestionRepository) recentSearchesProvider.get(),
                (RemoteConfigManager) remoteConfigManagerProvider.get(),
                (Observable) navDrawerClicksProvider.get());
    }

    /**
     * Calls the constructor with the arguments in the order they arrive, so code that already
     * holds the seven values can build a presenter without providers.
     */
    public static SearchPresenter newInstance(
            LoadAutoCompletionChannelUseCase loadAutoCompletionChannelUseCase,
            SuggestionDataSource suggestionDataSource,
            TranslateFirstUseCase translateFirstUseCase,
            SearchLauncher searchLauncher,
            SuggestionRepository recentSearches,
            RemoteConfigManager remoteConfigManager,
            Observable navDrawerClicks) {
                return new SearchPresenter(
                        loadAutoCompletionChannelUseCase,
                        suggestionDataSource,
                        translateFirstUseCase,
                        searchLauncher,
                        recentSearches,
                        remoteConfigManager,
                        navDrawerClicks);
    }

    /**
     * All seven parameters share the type Provider, so the compiler cannot catch a swapped order. It
     * must match the constructor order: loadAutoCompletionChannelUseCase, suggestionDataSource,
     * translateFirstUseCase, searchLauncher, recentSearches, remoteConfigManager, navDrawerClicks.
     */
    public static SearchPresenterFactory create(Provider loadAutoCompletionChannelUseCaseProvider,
                                                Provider suggestionDataSourceProvider,
                                                Provider translateFirstUseCaseProvider,
                                                Provider searchLauncherProvider,
                                                Provider recentSearchesProvider,
                                                Provider remoteConfigManagerProvider,
                                                Provider navDrawerClicksProvider) {
        // Returns a new factory on each call; nothing is shared between factories built from the
        // same providers.
        return new SearchPresenterFactory(
                loadAutoCompletionChannelUseCaseProvider,
                suggestionDataSourceProvider,
                translateFirstUseCaseProvider,
                searchLauncherProvider,
                recentSearchesProvider,

                remoteConfigManagerProvider,
                navDrawerClicksProvider);
    }
}
