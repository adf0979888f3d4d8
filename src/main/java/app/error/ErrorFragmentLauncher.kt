/*
 * Builds an ErrorFragment from language keys and a retry URL, and swaps it into a single container
 * while keeping the previous content on the back stack.
 */
package app.error

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.retry.RetryListener

class ErrorFragmentLauncher(
    fragmentManager: FragmentManager,
    @IdRes containerId: Int
) {
    private val fragmentManager: FragmentManager = fragmentManager
    private val containerId: Int = containerId

    fun show(
        errorHeadlineLangKey: String,
        errorMessageLangKey: String,
        retryTextLangKey: String,
        url: String,
        onRetryListener: RetryListener
    ) {
        val errorFragment = ErrorFragment.create(
            errorHeadlineLangKey,
            errorMessageLangKey,
            retryTextLangKey,
            url
        )
        // The listener is set before the commit, so it is already present when the fragment's view
        // is created; commitAllowingStateLoss commits even after state is saved.
        errorFragment.setRetryListener(onRetryListener)
        fragmentManager.beginTransaction()
            .replace(containerId, errorFragment)
            .addToBackStack("TAG_ERROR_FRAGMENT")
            .commitAllowingStateLoss()
    }

    companion object{

    }
}
