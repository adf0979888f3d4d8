package searchbar

/** The search bar over FloatingSearchView, as MainActivity names it. */
typealias SearchBarView = app.search2.SearchPresenter
