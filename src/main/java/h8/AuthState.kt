package h8

/** The login state as this package's callers name it: app.model.authentication.AuthState. */
typealias AuthState = app.model.authentication.AuthState
