package app.settings2

import repository.FlagSource

/**
 * Use Case for IsUserLoggedIn
 */
internal class IsUserLoggedInUseCase(private val repository: FlagSource) {
    /**
     * Executes the current use case
     */
    fun execute() = repository.isUserLoggedIn()
}
