package app.dispatch.android

import kotlinx.coroutines.MainCoroutineDispatcher as l0_2

/**
 * Base of the dispatchers that run work through an Android [android.os.Handler]
 */
sealed class HandlerDispatcher : l0_2()
