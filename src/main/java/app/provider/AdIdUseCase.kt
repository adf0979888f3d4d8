package app.provider

import app.adid.GoogleAdIdRepository
import io.reactivex.rxjava3.core.Completable
/**
 * Interaction point with [GoogleAdIdRepository]
 */
class AdIdUseCase (private val googleAdIdRepository: GoogleAdIdRepository) {

    /**
     * Returns the repository's Completable unchanged, adding no handling.
     */
    fun fetchAdId(): Completable = googleAdIdRepository.fetchAdId()

}
