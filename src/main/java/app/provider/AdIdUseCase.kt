package app.provider

import app.repository.Repository
import io.reactivex.rxjava3.core.Completable
/**
 * Interaction point with [Repository]
 */
class AdIdUseCase (private val googleAdIdRepository: Repository) {

    /**
     * Returns the repository's Completable unchanged, adding no handling.
     */
    fun fetchAdId(): Completable = googleAdIdRepository.fetchAdId()

}
