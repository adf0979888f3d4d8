package app.tracking.data

typealias FlagSource = app.tracking.source.FlagSource
