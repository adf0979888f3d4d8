/*
 * Holds four string fields describing a category, and data class equality compares all four.
 */
package com.ellelia.suggestions.model

data class SuggestionsCategoryAttributes(
    val categoryPath: String,
    val categoryName: String,
    val fullQuery: String,
    val filterFrequency: String
)
