package app.tracking.web

typealias WebTrackingSource = app.usecase.SettingsUseCase
