package app.consent.settings

typealias ConsentSettingsRepository = settings.ConsentSettingsRepository

/** The repository's implementation: y7.ConsentSettingsRepository, over a [ConsentLocalSource]. */
typealias ConsentSettingsRepositoryImpl = y7.ConsentSettingsRepository
