package app.suggestions.api

typealias SuggestionsApi = app.suggestions.remote.SuggestionDataSource
