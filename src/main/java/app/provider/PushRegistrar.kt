package app.provider

import app.messaging.PushProvider
import io.reactivex.rxjava3.core.Completable
/**
 * Registers the push client id with the [PushProvider]
 */
class PushRegistrar(private val pushProvider: PushProvider) {

    /**
     * The provider call happens inside the block handed to Completable.fromAction.
     */
    fun registerClient(param: Params): Completable = Completable.fromAction {
        sendRegistration(param)
    }

    private fun sendRegistration(param: Params) {
        pushProvider.setGoogleAnalyticsClientId(param.clientId)
    }

    data class Params(val clientId: String)

}
