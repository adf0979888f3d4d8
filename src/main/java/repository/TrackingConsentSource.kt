package repository

typealias TrackingConsentSource = app.tracking.source.TrackingConsentSource
