package repository

/** The push switches as this package's callers name them: app.push.PushUserSettings. */
typealias PushUserSettings = app.push.PushUserSettings
