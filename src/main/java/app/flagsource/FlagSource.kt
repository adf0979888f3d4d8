package app.flagsource

typealias FlagSource = app.tracking.source.FlagSource
