package y7

typealias ConsentSettingsLocalSource = app.consent.settings.ConsentLocalSource
