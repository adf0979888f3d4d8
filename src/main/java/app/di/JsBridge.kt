/*
 * Receives handler calls from page JavaScript through one exposed method and dispatches them by
 * handler name to the consent callbacks passed in. Each call is answered under its call id through
 * sendJSInterfaceResponse, so the page can resolve its pending callback. Arguments arrive as a
 * JSON list and are parsed by a Moshi adapter that is built lazily. buildCallbackScript produces
 * the script that calls the page's stored callback once and then deletes it.
 */
package app.di

import android.webkit.JavascriptInterface
import app.consent.ui2.ConsentNavigator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.Logger

class JsBridge(
    private val consentNavigator: ConsentNavigator,
    private val optInConsentCategory: (category: String, optIn: Boolean) -> (Unit),
    private val getConsentData: () -> String,
    private val sendJSInterfaceResponse: (id: String, data: String) -> Unit
) {
    /**
     * Built by GenericListAdapterFactory on first access, which only happens when a
     * setCategoryConsentOptIn call arrives.
     */
    private val genericListAdapter by lazy(GenericListAdapterFactory)

    private fun readConsentData() = getConsentData()

    private fun optInCategory(category: String, optIn: Boolean) = optInConsentCategory(category, optIn)

    private fun showConsentSettings() = consentNavigator.openConsentSettings()


    /**
     * WebView calls JavascriptInterface methods on its own background thread, not the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    @JavascriptInterface
    fun _callHandler(handlerName: String, _callHandlerID: String, args: String) {
        Logger.debug(">>> _callHandler: $handlerName, $_callHandlerID, $args")

        // if response is provided, send the response back to the JS interface
        var jsonResponse: String? = null

        when (handlerName) {
            "setCategoryConsentOptIn" -> {
                // Expects args such as ["analytics", true], with the category first and the opt-in
                // flag second; null or fewer than two items ends the call with no response at all.
                val list = genericListAdapter.fromJson(args) as List<*>?
                if (list == null || list.size < 2) {
                    return
                }
                val category = list[0] as String
                val optIn = list[1] as Boolean

                optInCategory(category, optIn)
            }

            "getNativeAppConsentSettings" -> jsonResponse = readConsentData()

            "showNativeConsentSettings" -> showConsentSettings()
        }

        // Unknown handler names and handlers without data still answer with an empty string under
        // the same id.
        sendJSInterfaceResponse(_callHandlerID, jsonResponse ?: "")
    }

    companion object {
        /**
         * Data is inserted as raw script text, so it must already be a JavaScript value such as a
         * JSON literal; an empty string yields a call with no argument.
         */
        fun buildCallbackScript(callHandlerId: String, data: String) = """
            if (window.flutter_inappwebview[$callHandlerId] != null) {
                window.flutter_inappwebview[$callHandlerId]($data);
                delete window.flutter_inappwebview[$callHandlerId];
            }
            """.trimIndent()
    }

    private object GenericListAdapterFactory : () -> JsonAdapter<Any> {
        override fun invoke(): JsonAdapter<Any> {
            // A List<Any> adapter decodes JSON strings as String and booleans as Boolean, which
            // matches the casts in _callHandler.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val type = Types.newParameterizedType(
                List::class.java, Any::class.java
            )

            return moshi.adapter<Any>(type)
        }
    }
}
