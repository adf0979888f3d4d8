/*
 * Every suggestion kind exposes just these two read-only values to shared code.
 */
package com.ellelia.suggestions.model

/**
 * A search suggestion: its text and its kind ("searchTerm", "queryInCategory", ...), by which Gson
 * tells the kinds apart (GsonHolder).
 */
interface Suggestion {
    val name: String
    val type: String
}
