package app.suggestions2;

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
import wb.p_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps two subscription holders: disposables from BasePresenter for the screen wiring, and
 * disposables2 for the suggestion loads.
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
         * A QueryInCategory on the left returns 1. Otherwise one on the right returns -1, and two
         * plain suggestions return 0.
         */
        public int compareSuggestions(final Suggestion suggestion1,final  Suggestion suggestion2){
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

    private final TranslateFirstUseCase analytics;

    private final RemoteConfigManager settings;

    private final SearchLauncher navigator;

    private final LoadAutoCompletionChannelUseCase session;

    private final SuggestionRepository recentSearches;

    private final SuggestionDataSource suggestionRepository;

    /**
     * Holds only the suggestion-load subscriptions, so openSuggestion and detach can call d() on
     * it without touching disposables.
     */
    private final xb.b_2 disposables2 = new xb.b_2();

    private final p_2 navDrawerClicks;// apps drawer


    public SearchPresenter(final LoadAutoCompletionChannelUseCase session,
                           final SuggestionDataSource suggestionRepository,
                           final TranslateFirstUseCase analytics,
                           final SearchLauncher navigator,
                           final SuggestionRepository recentSearches,
                           final RemoteConfigManager settings,
                           final p_2 navDrawerClicks
                           ) {
        super();
        this.session = session;
        this.suggestionRepository = suggestionRepository;
        this.analytics = analytics;
        this.navigator = navigator;
        this.recentSearches = recentSearches;
        this.settings = settings;
        this.navDrawerClicks = navDrawerClicks;
    }


    /**
     * Sets the search hint, not the query text, from the translation value.
     */
    private static void setQueryText(SearchScreen searchScreen, Translation translation) {
        searchScreen.setSearchHint(translation.getValue());
    }

    /**
     * Every drawer click, whatever the item, calls canShowSuggestions, which calls minimise() on
     * the view only while attached.
     */
    private void onNavDrawerItemClicked(final Integer menuResId) {
        de.a_2.d("navDrawerItemClicks");
        canShowSuggestions();
    }      


    /**
     * Launches the search by name, then calls d() on disposables2, which holds the suggestion
     * loads.
     */
    private void openSuggestion(Suggestion suggestion) {
        navigator.search(suggestion.getName());
        disposables2.d();
    }


    /**
     * The cast only widens the static type; the same list instance is returned.
     */
    private static Iterable<Suggestion> suggestionsToIterable(final List<Suggestion> result){
        return (Iterable<Suggestion>)result;
    }

    private static Iterable<QueryInCategory> queriesToIterable(final List<QueryInCategory> result){
        return (Iterable<QueryInCategory>)result;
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
        de.a_2.d("onSearchClicked: %s", suggestion);
        // Names need at least two characters, and a null name throws here. Shorter names, the
        // empty one included, are not saved and only show the too-short error.
        if (suggestion.getName().length() > 1) {
            disposables.c(
                    this.recentSearches.saveRecentSearch(
                            new RecentSearchSuggestion(suggestion.getName(), new Date()))
                            .A(tc.a_2.d())
                            .t(vb.b_2.c())
                            .c(wb.b_2.p(() -> openSuggestion(suggestion)))
                            .l(de.a_2::j)
                            .u()
                            .w());
        } else {
            showQueryTooShortError();
        }
    }


    /**
     * Entered query changed
     */
    private void loadSuggestions(final String query) throws UnsupportedEncodingException {
        de.a_2.d("loadSuggestions: %s", query);

        // Recent searches match the trimmed query, capped by the remote display count, while the
        // remote source below gets the untrimmed query. Example: " a" reads recent searches with
        // "a", but at length 2 it still asks the remote source with " a".
        final p_2<Suggestion> recent = recentSearches.searchSuggestions(query.trim(), settings.getRecentSearchesDisplayCount()).d(Collections.emptyList())
                .v(SearchPresenter::suggestionsToIterable).l(Suggestion.class).j();

        // Empty or one-character queries skip the remote source entirely; the length test counts
        // whitespace.
        final p_2<Suggestion> suggestions =
                TextUtils.isEmpty(query) || query.length() <= 1 ? p_2.E() :
                        suggestionRepository.searchSuggestions(query, session.execute())
                                .v(SearchPresenter::queriesToIterable)
                                .e0(new SuggestionComparator());

        // The recent stream is passed before the remote one. The subscription goes into
        // disposables2, not disposables.
        disposables2.c(p_2.p(recent, suggestions)
                .u(Suggestion::getName)
                .m0()
                .H(tc.a_2.d())
                .A(vb.b_2.c())
                .F(this::showSuggestions, de.a_2::f));
    }


    private void showQueryTooShortError() {
        disposables.c(this.analytics.translateFirst("APP.HTML.SEARCH.ERROR_QUERY_TOO_SHORT")
                .A(vb.b_2.c())
                .H(tc.a_2.d())
                .F(this::showTranslatedMessage, de.a_2::f));
    }

    @Override
    public void detach() {
        super.detach();
        // disposables2 is not part of BasePresenter, so detach calls d() on it itself.
        disposables2.d();
    }

    public void attachView(final SearchScreen view) {
        super.attach(view);

        // The 200 ms setting applies only to typed queries; submitted search terms below go
        // straight to onSuggestionClicked.
        disposables.c(view.observeQueries()
                .s(200, TimeUnit.MILLISECONDS)
                .f0(this::loadSuggestions, de.a_2::f));

        disposables.c(view.observeSearchTerms()
                .f0(this::onSuggestionClicked, de.a_2::f));

        disposables.c(this.analytics.translateFirst("APP.HOME.PRODUCT_SEARCH")
                .H(tc.a_2.d())
                .A(vb.b_2.c())
                .F(t -> setQueryText(view, t), de.a_2::f));
        // Drawer clicks come from the injected p_2, not from the view.
        disposables.c(navDrawerClicks.f0(this::onNavDrawerItemClicked, de.a_2::f));
    }

    public boolean canShowSuggestions() {
        // && short-circuits, so getView().minimise() runs only while attached; otherwise this
        // returns false without touching the view.
        return isAttached() && getView().minimise();
    }
}
