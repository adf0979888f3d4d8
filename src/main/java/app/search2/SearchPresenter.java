/*
 * Adapts a FloatingSearchView to the SearchScreen interface, turning its callbacks into two Rx
 * streams and rendering suggestion lists pushed back into it. The constructor wires every listener
 * at once: typed text and focus feed queryEvents, while submitted queries, menu search clicks and
 * picked suggestions feed searchEvents. Callers subscribe through observeQueries and
 * observeSearchTerms, and answer with setSuggestions or showError, which replace the view's list;
 * each row is then styled by the bind callback according to its suggestion type string. Both
 * subjects are PublishSubjects, so events sent before a subscription are lost to it.
 */
package app.search2;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import app.resources.Drawables;
import app.resources.ViewIds;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.ellelia.app.search.SearchSuggestionWrapper;
import com.ellelia.suggestions.model.ErrorSuggestion;
import com.ellelia.suggestions.model.QueryInCategory;
import com.ellelia.suggestions.model.SearchTerm;
import com.ellelia.suggestions.model.Suggestion;

import timber.log.Timber;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.core.Observable;
public class SearchPresenter implements SearchScreen {
    /**
     * Carries chosen searches: a SearchTerm for typed queries, or the clicked Suggestion itself.
     */
    private final PublishSubject searchEvents = PublishSubject.create();
    /**
     * Carries raw query text on every edit and on each focus gain.
     */
    private final PublishSubject queryEvents = PublishSubject.create();
    private final FloatingSearchView searchView;

    /**
     * All callbacks are registered here, so the presenter is live as soon as it is built.
     */
    public SearchPresenter(FloatingSearchView searchView) {
        this.searchView = searchView;
        setupBindCallback(searchView);
        setupFocusListener(searchView);
        setupMenuListener(searchView);
        setupQueryListener(searchView);
        setupSearchListener(searchView);
        highlightSection(searchView);
    }

    /**
     * Styles one row from its type string. Only the error branch touches the right icon, and any
     * type not listed changes nothing but the text.
     */
    private void bindSuggestion(@NonNull View suggestionView, @NonNull ImageView leftIcon, @NonNull TextView textView, @NonNull SearchSuggestionWrapper suggestion) {
        textView.setText(suggestion.getBody());
        final String type = suggestion.getSuggestion().getType();
        final TextView categoryView = suggestionView.findViewById(ViewIds.category);
        final View rightIconView = suggestionView.findViewById(ViewIds.right_icon);
        switch (type) {
            case "searchTerm":
                textView.setTextColor(Color.GRAY);
                leftIcon.setVisibility(View.INVISIBLE);
                suggestionView.setClickable(true);
                categoryView.setVisibility(View.GONE);
                break;
            case "recentSearchSuggestion":
                textView.setTextColor(Color.GRAY);
                leftIcon.setVisibility(View.VISIBLE);
                suggestionView.setClickable(true);
                categoryView.setVisibility(View.GONE);
                // The history icon comes from the search library's own drawables and is tinted
                // gray to match the text.
                leftIcon.setImageDrawable(ResourcesCompat.getDrawable(textView.getResources(), com.arlib.floatingsearchview.R.drawable.ic_history_black_24dp, null));
                com.arlib.floatingsearchview.util.Util.setIconColor(leftIcon, Color.GRAY);
                break;
            case "queryInCategory":
                textView.setTextColor(Color.GRAY);
                leftIcon.setVisibility(View.INVISIBLE);
                suggestionView.setClickable(true);
                categoryView.setVisibility(View.VISIBLE);
                // The cast relies on every "queryInCategory" suggestion being a QueryInCategory;
                // another class with that type string throws ClassCastException.
                final QueryInCategory qic = (QueryInCategory) suggestion.getSuggestion();
                categoryView.setText(qic.getAttributes().getCategoryName());
                break;
            case "error":
                textView.setTextColor(Color.RED);
                leftIcon.setVisibility(View.GONE);
                // Error rows are set non-clickable, unlike every other type.
                suggestionView.setClickable(false);
                categoryView.setVisibility(View.GONE);
                rightIconView.setVisibility(View.GONE);

                break;
        }
    }

    private void onBindSuggestion(@NonNull View suggestionView, @NonNull ImageView leftIcon, @NonNull TextView textView, @NonNull SearchSuggestion item, int itemPosition) {
        if (item instanceof SearchSuggestionWrapper) {
            final SearchSuggestionWrapper suggestion = (SearchSuggestionWrapper) item;
            // Example: an error row at position 2 gets "Suggestion 2 error".
            suggestionView.setContentDescription("Suggestion " + itemPosition + " " + suggestion.getSuggestion().getType());
            bindSuggestion(suggestionView, leftIcon, textView, suggestion);
        } else {
            // Other SearchSuggestion classes get no content description or styling from this
            // class.
            Timber.w("Suggestion is not of type SearchSuggestionWrapper");
        }
    }

    private void onMenuItemClick(FloatingSearchView searchView, MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.action_search) {
            // When the search bar is focused the typed query is emitted as a search; otherwise
            // focus moves to the text field.
            if (searchView.isSearchBarFocused()) {
                // Emits the query as typed, with no minimum length, unlike onSearchAction.
                searchEvents.onNext(new SearchTerm(searchView.getQuery()));
                searchView.clearSearchFocus();
            } else {
                // The lookup uses the library's id for its inner text field.
                searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text).requestFocus();
            }
        }
    }

    /**
     * Only the new text is forwarded; the previous query is ignored.
     */
    private void onQueryChanged(final String oldQuery, final String newQuery) {
        this.queryEvents.onNext(newQuery);
    }

    private void setupBindCallback(FloatingSearchView searchView) {
        // The library calls this for each row it binds, passing the row's position.
        searchView.setOnBindSuggestionCallback((suggestionView, leftIcon, textView, item, itemPosition) ->
                onBindSuggestion(suggestionView, leftIcon, textView, item, itemPosition));
    }

    private void setupFocusListener(FloatingSearchView searchView) {
        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                // onFocus re-emits the current query so observers also get text already in the
                // field; onFocusCleared does nothing.
                queryEvents.onNext(searchView.getQuery());
            }

            @Override
            public void onFocusCleared() {
            }
        });
    }

    private void setupMenuListener(FloatingSearchView searchView) {
        searchView.setOnMenuItemClickListener((menuItem) -> onMenuItemClick(searchView, menuItem));
    }

    private void setupQueryListener(FloatingSearchView searchView) {
        searchView.setOnQueryChangeListener((oldQuery, newQuery) ->
                onQueryChanged(oldQuery, newQuery));
    }

    private void highlightSection(FloatingSearchView searchView) {
        // The library's query section must exist under this id; the background is set only when
        // its first child is a ViewGroup, otherwise the default look stays.
        CardView searchQuerySection = searchView.findViewById(com.arlib.floatingsearchview.R.id.search_query_section);
        if (searchQuerySection.getChildAt(0) != null && searchQuerySection.getChildAt(0) instanceof ViewGroup) {
            searchQuerySection.getChildAt(0).setBackgroundResource(Drawables.search_highlight);
        }
    }

    private void setupSearchListener(FloatingSearchView searchView) {
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {
                // Queries shorter than two characters are dropped silently: "a" emits nothing and
                // keeps focus and text, while "ab" is emitted and the bar is then cleared.
                if (currentQuery.length() < 2) {
                    return;
                }
                searchEvents.onNext(new SearchTerm(currentQuery));
                searchView.clearSearchFocus();
                searchView.clearQuery();
            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Unexpected suggestion types are only logged, but the view still runs
                // clearSearchFocus() and clearQuery().
                if (searchSuggestion instanceof SearchSuggestionWrapper) {
                    // The wrapped Suggestion is emitted unchanged, so subscribers receive the
                    // domain model rather than the view wrapper.
                    searchEvents.onNext(((SearchSuggestionWrapper) searchSuggestion).getSuggestion());
                } else {
                    Timber.w("onSuggestionClicked: unexpected Suggestion type: %s", searchSuggestion);
                }
                searchView.clearSearchFocus();
                searchView.clearQuery();
            }
        });
    }

    @Override
    public Observable observeSearchTerms() {
        // hide() exposes only the Observable side, so subscribers cannot push events into the
        // subject.
        return searchEvents.hide();
    }

    @Override
    public void showError(final String message) {
        // The message replaces the whole list as a single ErrorSuggestion row.
        final List<SearchSuggestionWrapper> result = new ArrayList<>();
        final SearchSuggestionWrapper item = new SearchSuggestionWrapper(new ErrorSuggestion(message));
        result.add(item);
        this.searchView.swapSuggestions(result);
    }

    @Override
    public Observable observeQueries() {
        return queryEvents.hide();
    }

    /**
     * Every element must be a Suggestion: the unchecked cast throws ClassCastException at the
     * first other element, before the view is touched. An empty list swaps in an empty suggestion
     * list.
     */
    @Override
    public void setSuggestions(final List suggestions) {
        Timber.d("setSuggestions: %s", suggestions);
        final List<SearchSuggestionWrapper> result = new ArrayList<>();
        for (Suggestion suggestion : (List<Suggestion>) suggestions) {
            final SearchSuggestionWrapper item = new SearchSuggestionWrapper(suggestion);
            result.add(item);
        }

        this.searchView.swapSuggestions(result);
    }

    @Override
    public void setSearchHint(final String hint) {
        this.searchView.setSearchHint(hint);
    }

    @Override
    public boolean minimise() {
        Timber.d("minimise");
        searchView.clearSearchFocus();
        // Returns whatever setSearchFocused(false) reports after clearSearchFocus() has run.
        return searchView.setSearchFocused(false);
    }
}
