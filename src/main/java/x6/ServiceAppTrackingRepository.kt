package x6

/** The device's settings as this package's callers name them: app.repository.SettingsRepository. */
typealias ServiceAppTrackingRepository = app.repository.SettingsRepository
