/*
 * Thin wrappers that forward each level's message and format arguments to Timber unchanged.
 */
package logging

import timber.log.Timber

/**
 * The app's logger, over Timber; [logger] is Timber's own facade.
 */
object Logger {
    val logger: Timber.Forest = Timber

    /**
     * Only debug is a Java static; Java calls the others through Logger.INSTANCE.
     */
    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    /**
     * The message may be null, which logs just the throwable.
     */
    fun error(t: Throwable, message: String? = null, vararg args: Any?) = Timber.e(t, message, *args)

    /** A log destination; planted trees receive every call above. */
    abstract class Tree : Timber.Tree()
}
