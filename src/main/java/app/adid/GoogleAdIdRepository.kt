package app.adid

/** The advertising id as this package's callers name it: app.repository.Repository. */
typealias GoogleAdIdRepository = app.repository.Repository
