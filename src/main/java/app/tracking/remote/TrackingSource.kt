package app.tracking.remote

typealias TrackingSource = app.tracking.source.ApiSource
