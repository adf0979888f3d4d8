package app.search2;

import java.util.List;

import wb.p_2;

/**
 * Search UI contract: observers receive searches and query text, and the caller pushes
 * suggestions, errors and hints.
 */
public interface SearchScreen {
    p_2 observeSearchTerms();
    void showError(final String message);

    p_2 observeQueries();

    void setSuggestions(final List suggestions);

    void setSearchHint(final String hint);

    boolean minimise();
}
