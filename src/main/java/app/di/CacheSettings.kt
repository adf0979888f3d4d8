/*
 * A mutable holder for one flag, false unless someone sets it.
 */
package app.di

/** The WebView's settings that MainActivityModule provides: whether its contents can be debugged. */
class CacheSettings {
    var isDebugging: Boolean = false
}
