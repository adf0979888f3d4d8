/*
 * Subclasses supply four hooks and retrieve chains them. Storage is read once to choose a branch,
 * and the network branch fetches, transforms and then reads storage a second time. Every emission
 * is therefore storage content, never the raw response.
 */
package app.request

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import logging.Logger

/**
 * A request answered from the local storage first, then from the network. What storage holds is
 * emitted at once when hasCachedData says it counts; then the source is fetched, handed to
 * transform (which stores it) and emitted again as storage reads it back. A failed fetch after
 * stored data was emitted is logged and ends the stream; with nothing stored it is the stream's
 * error.
 */
abstract class BaseRequest<T : Any> {

    protected abstract fun createSource(): Single<*>

    protected abstract fun transform(response: Any?): Completable

    protected abstract fun hasCachedData(cached: Any?): Boolean

    protected abstract fun loadFromStorage(): Maybe<T>

    /**
     * fromNetwork, and with it createSource, is called while this chain is built for the fallback,
     * whichever branch later runs; the cached branch calls it once more.
     */
    fun retrieve(): Flowable<T> = loadFromStorage()
        .filter { hasCachedData(it) }
        .map { cached -> Flowable.just(cached).concatWith(fromNetwork().doOnError(Logger::error).onErrorComplete()) }
        .defaultIfEmpty(fromNetwork().toFlowable())
        .flatMapPublisher { it }

    /**
     * After transform completes, an empty storage read ends the stream without a network item.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fromNetwork(): Maybe<T> =
        (createSource() as Single<Any>).flatMapCompletable { transform(it) }.andThen(loadFromStorage())
}
