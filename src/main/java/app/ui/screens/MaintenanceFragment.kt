/*
 * Shows a maintenance screen whose title and description come from an injected presenter, and
 * forwards button taps to an optional retry listener. The presenter starts loading in
 * onViewCreated and calls showTitleAndMessage back. Views are found through a per-id cache that is
 * cleared when the view is destroyed.
 */
package app.ui.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.retry.RetryListener
import app.resources.Layouts
import app.resources.ViewIds

class MaintenanceFragment : Fragment(), MaintenanceView {

    companion object Factory {
        fun newInstance() = MaintenanceFragment()
    }

    @Inject
    lateinit var presenter: MaintenancePresenter

    private var retryListener: RetryListener? = null

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun setRetryListener(onRetryListener: RetryListener?) {
        retryListener = onRetryListener
    }

    private fun clearViewCache() = viewCache.clear()

    private fun findCachedView(id: Int): View? = if (viewCache.containsKey(id)) {
        viewCache[id]
    } else {
        view?.findViewById<View>(id)?.apply { viewCache[id] = this }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragment_maintenance, container, false)
    }

    override fun onDestroyView() {
        // The translation request started in onViewCreated must not reach the destroyed views.
        presenter.detach()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadTranslations()
        // The safe call skips wiring when the button is absent, and a tap passes an empty string
        // and false to the listener.
        findCachedView(ViewIds.error_button)?.setOnClickListener { retryListener?.retry("", false) }
    }

    /**
     * The presenter calls this on the main thread once the translations load.
     */
    override fun showTitleAndMessage(title: String, message: String) {
        (findCachedView(ViewIds.tv_teaser) as TextView).text = title
        (findCachedView(ViewIds.tv_description) as TextView).text = message
    }
}
