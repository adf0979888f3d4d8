/*
 * Moves between category screens by replacing the fragment in one container with animated,
 * back-stacked transactions. When details are not wanted, it opens the category's URL through
 * UrlNavigator instead.
 */
package app.categories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.di.prefs.UserDataUrlBuilder
import app.navigation.UrlNavigator
import app.resources.Animations
import com.ellelia.categories.Category

class CategoryRouter(
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
        private val urlNavigator: UrlNavigator,
        private val urlUtil: UserDataUrlBuilder
) {

    /**
     * The four animations cover entering and exiting on push and the reverse pair on pop, so going
     * back slides in from the left.
     */
    private fun createTransaction(fragment: Fragment): FragmentTransaction {
        return fragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        Animations.enter_from_right,
                        Animations.exit_to_left,
                        Animations.enter_from_left,
                        Animations.exit_to_right)
                .replace(containerId, fragment)
    }

    private fun showCategoryFragment(category: Category) {
        // Adding to the back stack lets Back return to the previous category.
        // commitAllowingStateLoss commits even after state is saved, at the cost of the
        // transaction not being restored.
        createTransaction(CategoryNavigationFragment.newInstance(category.id))
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    fun navigateToCategory(category: Category, showDetails: Boolean) {
        if (showDetails) {
            showCategoryFragment(category)
        } else {
            val url = urlUtil.upgradeToHttps(category.url)
            urlNavigator.openUrl(url)
        }
    }

    /**
     * Root navigation goes through the same back-stacked replacement, so it adds a new entry
     * rather than clearing earlier ones.
     */
    fun navigateToRoot() = showCategoryFragment(Category.ROOT)
}
