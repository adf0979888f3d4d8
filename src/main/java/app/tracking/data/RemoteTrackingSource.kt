package app.tracking.data

typealias RemoteTrackingSource = app.tracking.source.ApiSource
