package app.provider

import app.repository.Repository

/**
 * Interaction point with [Repository]
 */
class TokenUseCase (private val repository: Repository) {

    /**
     * Returns repository.getRemoteAdvertisingId() unchanged; AdIdUseCase calls fetchAdId instead.
     */
    fun getTokens() = repository.getRemoteAdvertisingId()

}
