/*
 * Consent settings page. It lists consent categories from the presenter, fills its buttons and
 * texts from the presenter's consent information, and opens a tools page when a category is
 * tapped. Injection runs in onAttach, before any view callback. onViewCreated builds the adapter
 * before asking the presenter to load, so showConsentInformation can call submitList on it. Both
 * buttons tell the presenter what to record and then emit on the shared ConsentOptInSubject.
 * onDestroyView detaches the presenter.
 */
package app.consent.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellelia.common.domain.configuration.model.ConsentCategory
import com.ellelia.common.domain.configuration.model.ConsentInformation
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection
import app.resources.Animations
import app.consent.res.ConsentResources
import app.resources.ViewIds
import app.consent.ui.ConsentCategoriesPresenter
import app.consent.ui.ConsentSettingsView

class ConsentSettingsFragment : Fragment(), ConsentSettingsView {

    companion object {
        fun newInstance() = ConsentSettingsFragment()
    }

    private lateinit var categoriesAdapter: ConsentCategoriesAdapter

    @Inject
    lateinit var presenter: ConsentCategoriesPresenter

    @Inject
    lateinit var navigator: ConsentNavigator
    @Inject
    lateinit var mediator: ConsentOptInSubject

    override fun onAttach(context: Context) {
        // Runs first, so presenter, navigator and mediator are set before onCreateView and
        // onViewCreated use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            ConsentResources.fragment_consent_modal_settings,
            container,
            false
        )
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // categoriesAdapter is lateinit, so it must be assigned before loadConsentInformation can
        // lead to showConsentInformation.
        categoriesAdapter = ConsentCategoriesAdapter().also {
            it.onCategoryClick = ::navigateToConsentTools
        }
        requireView().findViewById<RecyclerView>(ViewIds.categoriesRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ConsentSettingsFragment.context)
            adapter = categoriesAdapter
        }
        // The texts below read getConsentInformation right after this call. Where it returns null,
        // the ?. calls set null text, which a TextView shows as empty.
        presenter.loadConsentInformation()

        /*
         * Assign click listener for accept all consent
         */
        requireView().findViewById<Button>(ViewIds.btnAcceptAll).apply {
            setOnClickListener {
                presenter.acceptAllCategories()
                // Accepting all counts as the consent signal, the same as saving settings below.
                mediator.emitConsent()
            }
            text = presenter.getConsentInformation()?.acceptAll
        }

        requireView().findViewById<Button>(ViewIds.btnUpdateAll).apply {
            setOnClickListener {
                // Here the presenter is only told to mark the modal shown before the signal goes
                // out.
                presenter.markModalShown()
                mediator.emitConsent()
            }
            text = presenter.getConsentInformation()?.saveSettings
        }
        requireView().findViewById<TextView>(ViewIds.title).text =
            presenter.getConsentInformation()?.title

        requireView().findViewById<TextView>(ViewIds.description).text =
            presenter.getConsentInformation()?.description
    }

    override fun showConsentInformation(data: ConsentInformation) {
        categoriesAdapter.submitList(data.categories)
    }

    fun navigateToConsentTools(consentCategory: ConsentCategory) {
        // Replaces the content container in the parent manager. Inside the bottom sheet that is
        // the sheet's child manager, so the tools page for the category id takes the place of the
        // settings page. The back-stack entry lets back return here with the reverse animations.
        // commitAllowingStateLoss commits even after state is saved, though the change may then be
        // lost on restore.
        with(parentFragmentManager.beginTransaction()) {
            setCustomAnimations(
                Animations.enter_from_right,
                Animations.exit_to_left,
                Animations.enter_from_left,
                Animations.exit_to_right
            )
            replace(ViewIds.content, ConsentToolsFragment.create(consentCategory.id))
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }
}
