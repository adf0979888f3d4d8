package app.suggestions;

import wb.w_2;

public interface SuggestionDao {
  /**
   * In the Room implementation, prefix matches the start of the name and limit caps the rows
   * returned.
   */
  w_2 searchSuggestions(String prefix, int limit);

  void insert(SuggestionEntity suggestionEntity);
}
