package app.suggestions2;






import timber.log.Timber;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.text.TextUtils;

import app.configuration.LoadAutoCompletionChannelUseCase;
import app.firebase.RemoteConfigManager;
import app.mvp.BasePresenter;
import app.search.SearchLauncher;
import app.search2.SearchScreen;
import app.suggestions.recent.SuggestionRepository;
import app.suggestions.remote.SuggestionDataSource;
import app.translation4.TranslateFirstUseCase;
import com.ellelia.common.domain.translation.model.Translation;
import com.ellelia.suggestions.model.QueryInCategory;
import com.ellelia.suggestions.model.RecentSearchSuggestion;
import com.ellelia.suggestions.model.Suggestion;
import io.reactivex.rxjava3.core.Observable;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps two subscription holders: disposables from BasePresenter for the screen wiring, and
 * suggestionDisposables for the suggestion loads.
 */
public class SearchPresenter extends BasePresenter<SearchScreen> {


    /**
     * Orders by type alone; names play no part in the comparison.
     */
    static class SuggestionComparator implements Comparator<Suggestion>{

        @Override
        public int compare(final Suggestion suggestion1,final  Suggestion suggestion2) {
            return compareSuggestions(suggestion1, suggestion2);
        }

        /**
         * A QueryInCategory on the left of a plain suggestion returns 1, one on the right -1, and
         * two of the same type return 0.
         */
        public int compareSuggestions(final Suggestion suggestion1,final  Suggestion suggestion2){
            if ((suggestion1 instanceof QueryInCategory) == (suggestion2 instanceof QueryInCategory)) {
                return 0;
            }
            // sort query in categories last
            if (suggestion1 instanceof QueryInCategory){
                return 1;
            }else if (suggestion2 instanceof QueryInCategory){
                return -1;
            }else{
                return 0;
            }
        }
    }

    private final TranslateFirstUseCase translateFirstUseCase;

    private final RemoteConfigManager remoteConfigManager;

    private final SearchLauncher searchLauncher;

    private final LoadAutoCompletionChannelUseCase loadAutoCompletionChannelUseCase;

    private final SuggestionRepository recentSearches;

    private final SuggestionDataSource suggestionDataSource;

    /**
     * Holds only the suggestion-load subscriptions, so openSuggestion and detach can call clear()
     * on it without touching disposables.
     */
    private final CompositeDisposable suggestionDisposables = new CompositeDisposable();

    private final Observable<Integer> navDrawerClicks;// apps drawer


    public SearchPresenter(final LoadAutoCompletionChannelUseCase loadAutoCompletionChannelUseCase,
                           final SuggestionDataSource suggestionDataSource,
                           final TranslateFirstUseCase translateFirstUseCase,
                           final SearchLauncher searchLauncher,
                           final SuggestionRepository recentSearches,
                           final RemoteConfigManager remoteConfigManager,
                           final Observable navDrawerClicks
                           ) {
        super();
        this.loadAutoCompletionChannelUseCase = loadAutoCompletionChannelUseCase;
        this.suggestionDataSource = suggestionDataSource;
        this.translateFirstUseCase = translateFirstUseCase;
        this.searchLauncher = searchLauncher;
        this.recentSearches = recentSearches;
        this.remoteConfigManager = remoteConfigManager;
        this.navDrawerClicks = navDrawerClicks;
    }


    /**
     * Sets the search hint, not the query text, from the translation value.
     */
    private static void showSearchHint(SearchScreen searchScreen, Translation translation) {
        searchScreen.setSearchHint(translation.getValue());
    }

    /**
     * Every drawer click, whatever the item, calls minimiseView, which calls minimise() on
     * the view only while attached.
     */
    private void onNavDrawerItemClicked(final Integer menuResId) {
        Timber.d("navDrawerItemClicks");
        minimiseView();
    }      


    /**
     * Launches the search by name, then calls clear() on suggestionDisposables, which holds the
     * suggestion loads.
     */
    private void openSuggestion(Suggestion suggestion) {
        searchLauncher.search(suggestion.getName());
        suggestionDisposables.clear();
    }


    /**
     * The same list instance is returned.
     */
    private static Iterable<Suggestion> suggestionsToIterable(final List<Suggestion> result){
        return result;
    }

    private static Iterable<QueryInCategory> queriesToIterable(final List<QueryInCategory> result){
        return result;
    }



    /**
     * Updates suggestion to screen
     */
    private void showSuggestions(List<Suggestion> suggestions) {
        getView().setSuggestions(suggestions);
    }

    /**
     * Shows a translated error message on screen
     */
    private void showTranslatedMessage(Translation t) {
        getView().showError(t.getValue());
    }


    /**
     * User picked a suggestion
     *
     * @param suggestion picked
     */
    private void onSuggestionClicked(Suggestion suggestion) {
        Timber.d("onSearchClicked: %s", suggestion);
        // Names need at least two characters, and a null name throws here. Shorter names, the
        // empty one included, are not saved and only show the too-short error.
        if (suggestion.getName().length() > 1) {
            disposables.add(
                    this.recentSearches.saveRecentSearch(
                            new RecentSearchSuggestion(suggestion.getName(), new Date()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .andThen(Completable.fromAction(() -> openSuggestion(suggestion)))
                            .doOnError(Timber::w)
                            .onErrorComplete()
                            .subscribe());
        } else {
            showQueryTooShortError();
        }
    }


    /**
     * Entered query changed
     */
    private void loadSuggestions(final String query) throws UnsupportedEncodingException {
        Timber.d("loadSuggestions: %s", query);

        // Recent searches match the trimmed query, capped by the remote display count, while the
        // remote source below gets the untrimmed query. Example: " a" reads recent searches with
        // "a", but at length 2 it still asks the remote source with " a".
        final Observable<Suggestion> recent = recentSearches.searchSuggestions(query.trim(), remoteConfigManager.getRecentSearchesDisplayCount()).defaultIfEmpty(Collections.emptyList())
                .flattenAsObservable(SearchPresenter::suggestionsToIterable).cast(Suggestion.class).cache();

        // Empty or one-character queries skip the remote source entirely; the length test counts
        // whitespace.
        final Observable<Suggestion> suggestions =
                TextUtils.isEmpty(query) || query.length() <= 1 ? Observable.empty() :
                        suggestionDataSource.searchSuggestions(query, loadAutoCompletionChannelUseCase.execute())
                                .flattenAsObservable(SearchPresenter::suggestionsToIterable)
                                .sorted(new SuggestionComparator());

        // The recent stream is passed before the remote one. The subscription goes into
        // suggestionDisposables, not disposables, which drops the load of the previous query first.
        suggestionDisposables.clear();
        suggestionDisposables.add(Observable.concat(recent, suggestions)
                .distinct(Suggestion::getName)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSuggestions, Timber::e));
    }


    private void showQueryTooShortError() {
        disposables.add(this.translateFirstUseCase.translateFirst("APP.HTML.SEARCH.ERROR_QUERY_TOO_SHORT")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::showTranslatedMessage, Timber::e));
    }

    @Override
    public void detach() {
        super.detach();
        // suggestionDisposables is not part of BasePresenter, so detach calls clear() on it itself.
        suggestionDisposables.clear();
    }

    public void attach(final SearchScreen view) {
        super.attach(view);

        // The 200 ms setting applies only to typed queries; submitted search terms below go
        // straight to onSuggestionClicked.
        disposables.add(view.observeQueries()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe(this::loadSuggestions, Timber::e));

        disposables.add(view.observeSearchTerms()
                .subscribe(this::onSuggestionClicked, Timber::e));

        disposables.add(this.translateFirstUseCase.translateFirst("APP.HOME.PRODUCT_SEARCH")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> showSearchHint(view, t), Timber::e));
        // Drawer clicks come from the injected Observable, not from the view.
        disposables.add(navDrawerClicks.subscribe(this::onNavDrawerItemClicked, Timber::e));
    }

    public boolean minimiseView() {
        // && short-circuits, so getView().minimise() runs only while attached; otherwise this
        // returns false without touching the view.
        return isAttached() && getView().minimise();
    }
}
