package app.settings

/** The device's settings as this package's callers name them: app.repository.SettingsRepository. */
typealias SettingsRepository = app.repository.SettingsRepository
