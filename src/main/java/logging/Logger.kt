package logging

import timber.log.Timber

/**
 * The app's logger, over Timber. Callers know it under several names (log/debug/d, warn/warning,
 * error/e); [instance] and [self] are this object, [logger] is Timber's own facade.
 */
object Logger {
    @JvmStatic
    val instance: Logger get() = this
    val self: Logger get() = this
    val logger: Timber.Forest = Timber

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun error(t: Throwable, message: String? = null, vararg args: Any?) = Timber.e(t, message, *args)
    fun e(t: Throwable) = Timber.e(t)

    /** A log destination; planted trees receive every call above. */
    abstract class Tree : Timber.Tree()
}
