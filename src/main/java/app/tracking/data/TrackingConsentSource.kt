package app.tracking.data

typealias TrackingConsentSource = app.tracking.source.TrackingConsentSource
