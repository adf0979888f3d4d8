/*
 * The four calls a presenter makes on a category page. showLoading and hideLoading bracket a load,
 * and displayCategory fills the list with a category's children.
 */
package app.categories

import com.ellelia.categories.Category

/**
 * The category browser's screen (CategoryNavigationFragment) as CategoriesPresenter drives it: a
 * progress bar while loading, the category's children in the list, the title in the header.
 */
interface CategoryNavigationView {

    fun showLoading()

    fun hideLoading()

    fun displayCategory(category: Category)

    fun showParentCategory(text: String)
}
