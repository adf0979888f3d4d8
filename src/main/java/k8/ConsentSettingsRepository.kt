package k8

typealias ConsentSettingsRepository = settings.ConsentSettingsRepository
