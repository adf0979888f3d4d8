@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.dispatch.android

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches execution onto the thread of the given [Handler]
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: HandlerContext? = if (invokeImmediately) this else null

    /**
     * A plain context builds one immediate twin here, and that twin's own _immediate is itself.
     * Construction therefore stops after one level, and immediate on the twin is itself.
     */
    override val immediate: HandlerContext =
        _immediate ?: HandlerContext(handler, name, true).also { _immediate = it }

    /**
     * Responsible for post execution of the provided runnable
     */
    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * Equality uses only the handler's identity, so the plain and immediate variants of one
     * handler compare equal.
     */
    override fun equals(other: Any?) = other is HandlerContext && other.handler === handler
    override fun hashCode() = System.identityHashCode(handler)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Only the immediate variant skips posting, and only while already on the handler's
        // looper; the plain variant always posts.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun toString(): String {
        return toStringInternalImpl() ?: (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
    }

}
