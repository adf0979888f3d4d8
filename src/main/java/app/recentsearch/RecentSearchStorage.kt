package app.recentsearch

typealias RecentSearchStorage = app.suggestions.recent.SuggestionRepository
