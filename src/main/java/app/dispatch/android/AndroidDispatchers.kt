/*
 * Builds Android Handlers, asynchronous when asked, and a main-thread coroutine dispatcher over
 * one, picking the creation route by platform level.
 */
package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AndroidDispatchers {

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)

        // On API 28 and above, the static Handler.createAsync is looked up and invoked
        // reflectively with the looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return createAsync.invoke(null, looper) as Handler
        }

        try {
            return Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Without the three-argument constructor, this returns a plain synchronous Handler.
            return Handler(looper)
        }

    }

    @JvmField
    val Main: HandlerDispatcher? = kotlin.runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true), null)
    }.getOrNull()

}
