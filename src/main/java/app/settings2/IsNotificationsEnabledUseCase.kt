/*
 * Reads the notifications flag from FlagSource; null passes through unchanged.
 */
package app.settings2

import app.tracking.source.FlagSource

class IsNotificationsEnabledUseCase(private val repository: FlagSource) {
    fun execute(): Boolean? =
        repository.isNotificationsEnabled()
}
