package app.consent.domain

typealias ConsentSettingsRepository = settings.ConsentSettingsRepository
