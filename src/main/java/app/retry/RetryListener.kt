/*
 * A fun interface, so a Kotlin lambda can stand for it.
 */
package app.retry

/** Told when the user asks to try again after an error. */
fun interface RetryListener {
    fun retry(retryUrl: String, isNetworkError: Boolean)
}
