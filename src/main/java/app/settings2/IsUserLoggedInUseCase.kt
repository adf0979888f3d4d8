package app.settings2

import app.model.authentication.AuthState

/**
 * Use Case for IsUserLoggedIn
 */
internal class IsUserLoggedInUseCase(private val repository: AuthState) {
    /**
     * Executes the current use case
     */
    fun execute() = repository.isUserLoggedIn()
}
