/*
 * A page that lists the consent categories. Its presenter loads the consent information and hands
 * it back through showConsentInformation, which fills a list adapter. A tap on a category opens
 * that category's tools page through the navigator. Both dependencies are injected on attach, the
 * presenter is detached with each view, and every new view builds its adapter before asking for
 * data.
 */
package app.consent.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import app.consent.res.ConsentResources
import app.resources.ViewIds
import app.consent.ui.ConsentCategoriesPresenter
import app.consent.ui.ConsentSettingsView
import com.ellelia.common.domain.configuration.model.ConsentCategory
import com.ellelia.common.domain.configuration.model.ConsentInformation
import javax.inject.Inject

/**
 * A subclass needs its own injector entry, since dagger-android finds an injector by the
 * fragment's runtime class.
 */
open class ConsentSettingsScreenFragment : Fragment(), ConsentSettingsView {

    /**
     * A named companion, so Java callers write ConsentSettingsFragmentFactory.create(). The page
     * takes no arguments.
     */
    companion object ConsentSettingsFragmentFactory {
        fun create(): ConsentSettingsScreenFragment {
            return ConsentSettingsScreenFragment()
        }
    }

    /**
     * Set by the app's injector entry for this class, with a presenter that sees this page through
     * SettingsFragmentAdapter.
     */
    @Inject
    lateinit var presenter: ConsentCategoriesPresenter
    /**
     * A navigator over this page's own fragment manager and container, so the tools page replaces
     * this page in place.
     */
    @Inject
    lateinit var navigator: ConsentNavigator

    /**
     * lateinit: a call to showConsentInformation before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoriesAdapter: ConsentCategoriesAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter and navigator are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(ConsentResources.fragment_consent_settings, container, false)
    }

    override fun onDestroyView() {
        // The presenter is released with the view, not the fragment, because every onViewCreated
        // starts a new load.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view; it must exist before loadConsentInformation below,
        // which may call showConsentInformation straight away.
        categoriesAdapter = ConsentCategoriesAdapter()
        // Clicks go through the open method rather than straight to the navigator, so a subclass
        // override applies to them.
        categoriesAdapter.onCategoryClick = { item ->
            navigateToConsentTools(item)
        }

        // The layout must contain categoriesRecyclerView; otherwise findViewById returns null and
        // this assignment throws.
        requireView().findViewById<RecyclerView>(ViewIds.categoriesRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.categoriesRecyclerView)
            .adapter = categoriesAdapter

        // Must come after the adapter is set, since the answer arrives through
        // showConsentInformation.
        presenter.loadConsentInformation()
    }

    override fun showConsentInformation(data: ConsentInformation) {
        // Replaces the shown list with this information's categories.
        categoriesAdapter.submitList(data.categories)
    }

    /**
     * Open so subclasses can route category clicks elsewhere.
     */
    open fun navigateToConsentTools(consentCategory: ConsentCategory) {
        // Only the category id is handed on; the tools page loads the rest itself.
        navigator.navigateToTools(consentCategory.id)
    }
}
