/*
 * A suggestion holding only a name, tagged with the constant type "searchTerm".
 */
package com.ellelia.suggestions.model

data class SearchTerm(
    override val name: String
) : Suggestion {
    override val type = TYPE

    companion object {
        const val TYPE = "searchTerm"
    }
}
