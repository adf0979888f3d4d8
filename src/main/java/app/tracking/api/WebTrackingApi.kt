package app.tracking.api

typealias WebTrackingApi = app.data.DataRepository
