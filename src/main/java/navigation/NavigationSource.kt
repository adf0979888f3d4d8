package navigation

/** The URL filter lists as this package's callers name them: app.repository.NavigationSource. */
typealias NavigationSource = app.repository.NavigationSource
