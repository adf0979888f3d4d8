package app.consent

typealias TrackingConsentSource = app.tracking.source.TrackingConsentSource
