/*
 * cache() replays one upstream result to every subscriber, and doFinally clears the map entry
 * afterwards.
 */
package e5

import io.reactivex.rxjava3.core.Single
import javax.inject.Provider

/**
 * Shares one request among the callers that ask for the same key while it is in flight: the first
 * caller's request is made once and its result handed to every subscriber; once it has answered
 * (or failed), the next call with that key makes a new request.
 */
class InflightRequestHolder {

    private val inflight = HashMap<Int, Single<*>>()

    @Synchronized
    fun <T : Any> get(key: Int, request: Provider<Single<T>>): Single<T> {
        @Suppress("UNCHECKED_CAST")
        (inflight[key] as Single<T>?)?.let { return it }
        // lateinit lets the doFinally lambda name the Single it belongs to; the variable is set
        // before anyone can subscribe.
        lateinit var shared: Single<T>
        shared = request.get()
            .doFinally { release(key, shared) }
            .cache()
        inflight[key] = shared
        return shared
    }

    @Synchronized
    private fun release(key: Int, request: Single<*>) {
        // The identity check removes only this Single, never a newer request stored under the same
        // key.
        if (inflight[key] === request) inflight.remove(key)
    }
}
