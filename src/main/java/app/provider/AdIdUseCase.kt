package app.provider

import app.repository.Repository
import io.reactivex.rxjava3.core.Completable as b_2
/**
 * Interaction point with [Repository]
 */
class AdIdUseCase (private val googleAdIdRepository: Repository) {

    /**
     * Returns the repository's b_2 unchanged, adding no handling.
     */
    fun fetchAdId(): b_2 = googleAdIdRepository.fetchAdId()

}
