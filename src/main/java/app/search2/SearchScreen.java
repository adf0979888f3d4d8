/*
 * Contract for a search bar: streams of typed queries and chosen suggestions go out, and calls
 * come in to show suggestions, errors or hints, or to collapse it.
 */
package app.search2;

import com.ellelia.suggestions.model.Suggestion;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
public interface SearchScreen {
    Observable<Suggestion> observeSearchTerms();
    void showError(final String message);

    Observable<String> observeQueries();

    void setSuggestions(final List suggestions);

    void setSearchHint(final String hint);

    boolean minimise();
}
