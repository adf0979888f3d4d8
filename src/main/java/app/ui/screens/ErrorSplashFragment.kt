/*
 * Shows an error screen and forwards button taps to a retry listener. The headline, message and
 * button label come from the fragment's arguments. newInstance stores the three strings in a
 * Bundle set as arguments, and onViewCreated reads them back into views found through a per-id
 * cache that onDestroyView empties. The listener lives only in a field, so a recreated instance
 * has none until setRetryListener is called again.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.retry.RetryListener
import app.resources.Layouts
import app.resources.ViewIds

open class ErrorSplashFragment : Fragment() {

    companion object Factory {
        fun newInstance(errorHeadline: String,
                   errorMessage: String,
                   errorButtonLabel: String): ErrorSplashFragment = ErrorSplashFragment()
                .apply { putArguments(errorHeadline, errorMessage, errorButtonLabel) }
    }

    private var retryListener: RetryListener? = null

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Arguments must be in place before the fragment is attached, which is why newInstance sets
     * them right after construction.
     */
    private fun putArguments(errorHeadline: String, errorMessage: String, buttonLabel: String) {
        Bundle().apply {
            putString("ARG_TEXT_ERROR_HEADLINE", errorHeadline)
            putString("ARG_TEXT_ERROR_MESSAGE", errorMessage)
            putString("ARG_TEXT_BUTTON_LABEL", buttonLabel)
        }.let {
            arguments = it
        }
    }

    fun setRetryListener(onRetryListener: RetryListener) {
        retryListener = onRetryListener
    }

    private fun clearViewCache() = viewCache.clear()

    /**
     * Only views that are found get cached, so a missing id stays uncached and is searched again
     * on the next call.
     */
    private fun findCachedView(id: Int): View? = if (viewCache.containsKey(id)) {
        viewCache[id]
    } else {
        view?.findViewById<View>(id)?.apply { viewCache[id] = this }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragment_error_splash_screen, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops views of the destroyed hierarchy so a recreated view is not served stale
        // entries.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.error_headline) as TextView).text = arguments?.getString("ARG_TEXT_ERROR_HEADLINE")
        (findCachedView(ViewIds.error_message) as TextView).text = arguments?.getString("ARG_TEXT_ERROR_MESSAGE")
        (findCachedView(ViewIds.error_button) as AppCompatButton).text = arguments?.getString("ARG_TEXT_BUTTON_LABEL")
        (findCachedView(ViewIds.error_button) as AppCompatButton).setOnClickListener { retryListener?.retry("", true) }
    }
}
