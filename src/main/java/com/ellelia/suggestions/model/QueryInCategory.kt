/*
 * A suggestion that pairs a name with category attributes, tagged with the constant type
 * "queryInCategory".
 */
package com.ellelia.suggestions.model

data class QueryInCategory(
    override val name: String,
    val attributes: SuggestionsCategoryAttributes
) : Suggestion {
    override val type = TYPE

    companion object {
        const val TYPE = "queryInCategory"
    }
}
