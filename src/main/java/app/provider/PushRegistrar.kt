package app.provider

import app.messaging.PushProvider
import io.reactivex.rxjava3.core.Completable as b_2
/**
 * Registers the push client id with the [PushProvider]
 */
class PushRegistrar(private val pushProvider: PushProvider) {

    /**
     * The provider call happens inside the block handed to b_2.fromAction.
     */
    fun registerClient(param: Params): b_2 = b_2.fromAction {
        sendRegistration(param)
    }

    private fun sendRegistration(param: Params) {
        pushProvider.register(param.clientId)
    }

    data class Params(val clientId: String)

}
