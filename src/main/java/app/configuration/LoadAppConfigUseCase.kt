package app.configuration

import app.repository.AppConfigurationRepository
import io.reactivex.rxjava3.core.Completable as b_2
class LoadAppConfigUseCase(private val repository: AppConfigurationRepository) {

    /**
     * Returns the repository result as is, with no fifteen-minute check.
     */
    fun execute(): b_2 = repository.fetchAppConfig()
}
