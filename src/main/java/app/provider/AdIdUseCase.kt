package app.provider

import app.adid.GoogleAdIdRepository
import io.reactivex.rxjava3.core.Completable as b_2
/**
 * Interaction point with [GoogleAdIdRepository]
 */
class AdIdUseCase (private val googleAdIdRepository: GoogleAdIdRepository) {

    /**
     * Returns the repository's b_2 unchanged, adding no handling.
     */
    fun fetchAdId(): b_2 = googleAdIdRepository.fetchAdId()

}
