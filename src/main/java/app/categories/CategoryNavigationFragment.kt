/*
 * Displays one level of the category tree as a list, with a header button for the parent category
 * and a progress bar, and forwards clicks to CategoriesPresenter. The presenter is attached when
 * the view is created and reattached in onStart only if it is detached. It is detached both when
 * the view is destroyed and when state is saved. The category id arrives through the arguments set
 * by newInstance and is read on demand through categoryArgs.
 */
package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import app.firebase.RemoteConfigManager
import logging.Logger
import app.resources.Layouts
import app.resources.ViewIds
import com.ellelia.categories.Category
import javax.inject.Inject

class CategoryNavigationFragment : Fragment(), CategoryNavigationView {

    @Inject
    lateinit var categoryPresenter: CategoriesPresenter

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Builds a fresh CategoryArgs on every read. It throws IllegalArgumentException when the
     * arguments hold no ARG_CATEGORY string, as happens when the fragment was not created through
     * newInstance.
     */
    val categoryArgs: CategoriesPresenter.CategoryArgs
        get() = CategoriesPresenter.CategoryArgs(
            arguments?.getString(ARG_CATEGORY)
                ?: throw IllegalArgumentException("bundle arguments missing")
        )

    private val adapter: CategoryNavigationAdapter by lazy {
        CategoryNavigationAdapter(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the presenter is set before onViewCreated
        // and onStart use it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layouts.fragment_category_navigation, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        categoryPresenter.detach()
    }

    /**
     * Detaching here means that after a state save the presenter stays detached until onStart
     * reattaches it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        categoryPresenter.detach()
    }

    override fun onStart() {
        super.onStart()
        if (!categoryPresenter.isAttached) categoryPresenter.attach(this)
    }

    override fun showParentCategory(text: String) {
        // Each call looks the button up again through getView()!!, so calling this before
        // onCreateView or after onDestroyView throws.
        getView()!!.findViewById<TextView>(ViewIds.btParentCategory).visibility = View.VISIBLE
        getView()!!.findViewById<TextView>(ViewIds.btParentCategory).text = text
        getView()!!.findViewById<TextView>(ViewIds.btParentCategory).contentDescription = text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryPresenter.attach(this)

        getView()!!.findViewById<TextView>(ViewIds.btParentCategory).setOnClickListener { view -> onBackClicked(view) }
        getView()!!.findViewById<ListView>(ViewIds.lvCategories).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onCategoryItemClicked(
                parent,
                view,
                position,
                id
            )
        }
        getView()!!.findViewById<ListView>(ViewIds.lvCategories).adapter = adapter
    }

    private fun onBackClicked(view: View) {
        categoryPresenter.onParentCategoryClick()
    }

    private fun onCategoryItemClicked(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Clicks on a position with no item are ignored.
        val item = adapter.getItem(position) ?: return
        categoryPresenter.onItemClick(item)
    }

    override fun showLoading() {
        getView()!!.findViewById<ProgressBar>(ViewIds.pgLoading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        getView()!!.findViewById<ProgressBar>(ViewIds.pgLoading).visibility = View.GONE
    }

    override fun displayCategory(category: Category) {
        Logger.logger.d("displayCategory: ${category.name}, ${category.categories.size} items")
        adapter.clear()
        adapter.addAll(category.categories)

        // A category one level below ROOT has no parent to go back to. With ROOT at level L, level
        // L+1 gives false, while level L+2 gives true and makes the header button clickable.
        val hasParent = category.level > Category.ROOT.level + 1
        getView()!!.findViewById<TextView>(ViewIds.btParentCategory).isClickable = hasParent
        // Only the no-parent case touches the drawables; the clickable case leaves them as they
        // are.
        if (!hasParent) {
            getView()!!.findViewById<TextView>(ViewIds.btParentCategory).setCompoundDrawables(null, null, null, null)
        }
    }

    companion object {

        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * Stores the category id under ARG_CATEGORY, which categoryArgs reads back later.
         */
        fun newInstance(id: String): CategoryNavigationFragment {
            val fragment = CategoryNavigationFragment()
            val args = Bundle()
            args.putString(ARG_CATEGORY, id)
            fragment.arguments = args
            return fragment
        }
    }
}
