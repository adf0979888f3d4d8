package a6

/** The advertising id as this package's callers name it: app.repository.Repository. */
typealias AdvertisingIdProvider = app.repository.Repository
