package app.retry

/** Told when the user asks to try again after an error; callers call it retry or onRetry. */
fun interface RetryListener {
    fun retry(retryUrl: String, isNetworkError: Boolean)

    fun onRetry(retryUrl: String, isNetworkError: Boolean) = retry(retryUrl, isNetworkError)
}
