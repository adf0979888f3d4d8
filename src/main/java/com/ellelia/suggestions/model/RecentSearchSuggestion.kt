/*
 * A suggestion holding a name and a creation Date, tagged with the constant type
 * "recentSearchSuggestion".
 */
package com.ellelia.suggestions.model

import java.util.Date

data class RecentSearchSuggestion(
    override val name: String,
    val createdAt: Date
) : Suggestion {
    override val type = TYPE

    companion object {
        const val TYPE = "recentSearchSuggestion"
    }
}
