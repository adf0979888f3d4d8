package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

/** A stand-in for FloatingSearchView's SearchSuggestion (see FloatingSearchView): one suggestion row's item. */
public interface SearchSuggestion extends Parcelable {
    String getBody();
}
