package app.dispatch.android

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base of the dispatchers that run work through an Android [android.os.Handler]
 */
sealed class HandlerDispatcher : MainCoroutineDispatcher()
