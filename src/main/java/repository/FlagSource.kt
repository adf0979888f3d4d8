package repository

typealias FlagSource = app.tracking.source.FlagSource
