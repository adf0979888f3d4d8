/*
 * Reads suggestions by name prefix as an RxJava Single and stores one suggestion at a time.
 */
package app.suggestions;

import io.reactivex.rxjava3.core.Single;
public interface SuggestionDao {
  Single searchSuggestions(String prefix, int limit);

  void insert(SuggestionEntity suggestionEntity);
}
