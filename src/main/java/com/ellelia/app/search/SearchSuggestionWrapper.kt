package com.ellelia.app.search

import android.os.Parcel
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.ellelia.suggestions.model.Suggestion

/** A suggestion as a row of FloatingSearchView: its body is the suggestion's name. */
class SearchSuggestionWrapper(val suggestion: Suggestion) : SearchSuggestion {

    override fun getBody(): String = suggestion.name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(suggestion.name)
    }
}
