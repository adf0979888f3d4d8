package suggestions

/** The suggestions presenter, as MainActivity names it. */
typealias SearchPresenter = app.suggestions2.SearchPresenter
