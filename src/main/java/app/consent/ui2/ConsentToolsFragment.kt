/*
 * Shows one consent category as a header and a list of its tools, so the user can switch the whole
 * category or single tools. The category id comes from the arguments that create stores.
 * onViewCreated looks the category up through the presenter and stops early, filling neither
 * header nor list, if none is found. The tool switches and the header switch both write through
 * the presenter and then post a reload of every tool's opt-in flag into the adapter. Before code
 * sets the header switch, its listener is set aside, so only user changes reach setCategoryOptIn.
 */
package app.consent.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import app.consent.res.ConsentResources
import app.resources.ViewIds
import app.consent.ui.ConsentToolsPresenter
import app.consent.util.ViewVisibilityUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ellelia.common.domain.configuration.model.ConsentCategory
import javax.inject.Inject

class ConsentToolsFragment : Fragment() {

    companion object ConsentToolsFragmentFactory {
        /**
         * The argument key must match the one read in onViewCreated.
         */
        fun create(categoryId: String): ConsentToolsFragment {
            val fragment = ConsentToolsFragment()
            val bundle = Bundle()
            bundle.putString("categoryIdArgument", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var presenter: ConsentToolsPresenter
    private lateinit var toolsAdapter: ConsentToolAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ConsentResources.fragment_consent_tools, container, false)
    }

    override fun onDestroyView() {
        // Pairs with the loadConsentInformation call that onViewCreated makes for each new view.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.loadConsentInformation()

        val categoryId = arguments?.getString("categoryIdArgument") ?: ""
        val category = presenter.findCategory(categoryId)

        // Returning here leaves toolsAdapter uninitialised and attaches no switch listeners. As a
        // result, neither the callbacks nor scheduleToolsRefresh can run for this view.
        if (category == null) {
            return
        }

        val toolsWithOptIn = presenter.getOptInForTools(category.tools)

        // A tool change is stored first, then the list reload is posted, then the header is
        // re-read from the presenter. So turning one tool on may flip the header to checked if
        // isCategoryOptedIn now reports the category as opted in.
        toolsAdapter = ConsentToolAdapter(category.toggleable, toolsWithOptIn.toMutableList()) { tool, optIn ->
            presenter.setToolOptIn(category, tool, optIn)

            scheduleToolsRefresh(category)

            // Update the header switch without triggering its listener.
            requireView().findViewById<SwitchMaterial>(ViewIds.headerToolsSwitch)
                .setOnCheckedChangeListener { _, _ -> }
            requireView().findViewById<SwitchMaterial>(ViewIds.headerToolsSwitch).isChecked = presenter.isCategoryOptedIn(category)
            attachHeaderSwitchListener(category)
        }

        requireView().findViewById<RecyclerView>(ViewIds.toolsRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.toolsRecyclerView)
            .adapter = toolsAdapter

        // The checked state is set before the listener is attached, so this initial state is not
        // sent to setCategoryOptIn.
        requireView().findViewById<SwitchMaterial>(ViewIds.headerToolsSwitch).isChecked = presenter.isCategoryOptedIn(category)
        attachHeaderSwitchListener(category)

        requireView().findViewById<TextView>(ViewIds.headerTitle).text = category.title
        requireView().findViewById<TextView>(ViewIds.headerDescription).text = category.description

        // For a category that cannot be toggled, the header shows the always-active text instead
        // of a switch. The adapter has already disabled the row switches.
        if (category.toggleable) {
            ViewVisibilityUtils.hide(requireView().findViewById(ViewIds.headerStatus))
            ViewVisibilityUtils.show(requireView().findViewById(ViewIds.headerToolsSwitch))
        } else {
            ViewVisibilityUtils.show(requireView().findViewById(ViewIds.headerStatus))
            requireView().findViewById<TextView>(ViewIds.headerStatus).text = presenter.alwaysActiveText
            ViewVisibilityUtils.hide(requireView().findViewById(ViewIds.headerToolsSwitch))
        }
    }

    private fun attachHeaderSwitchListener(category: ConsentCategory) {
        requireView().findViewById<SwitchMaterial>(ViewIds.headerToolsSwitch)
            .setOnCheckedChangeListener { _, optIn ->
                presenter.setCategoryOptIn(category, optIn)

                scheduleToolsRefresh(category)
            }
    }

    private fun scheduleToolsRefresh(category: ConsentCategory) {
        // Posting runs the reload after the current check-change callback has returned, so rows
        // are not rebound while a switch is still dispatching its change.
        requireView().findViewById<RecyclerView>(ViewIds.toolsRecyclerView).post {
            // The flags of all the category's tools are fetched again. After a header change, each
            // row therefore shows the value the presenter now holds.
            toolsAdapter.submitList(presenter.getOptInForTools(category.tools))
        }
    }
}
