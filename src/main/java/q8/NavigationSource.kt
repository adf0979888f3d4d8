package q8

/** The URL filter lists as this package's callers name them: app.repository.NavigationSource. */
typealias NavigationSource = app.repository.NavigationSource
