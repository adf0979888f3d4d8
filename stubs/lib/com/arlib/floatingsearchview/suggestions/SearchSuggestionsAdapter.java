package com.arlib.floatingsearchview.suggestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * A stand-in for FloatingSearchView's SearchSuggestionsAdapter (see FloatingSearchView), holding
 * the callback that binds each suggestion row; FloatingSearchView builds the rows itself.
 */
public class SearchSuggestionsAdapter {
    /**
     * The library's SearchSuggestionsAdapter is a RecyclerView adapter. Here the class only holds
     * this interface.
     */
    public interface OnBindSuggestionCallback {
        void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, SearchSuggestion item,
                              int itemPosition);
    }
}
