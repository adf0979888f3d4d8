package app.provider

import app.adid.GoogleAdIdRepository

/**
 * Interaction point with [GoogleAdIdRepository]
 */
class TokenUseCase (private val repository: GoogleAdIdRepository) {

    /**
     * Returns repository.getAdId() unchanged; AdIdUseCase calls fetchAdId instead.
     */
    fun getTokens() = repository.getAdId()

}
