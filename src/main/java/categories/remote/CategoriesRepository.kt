/*
 * Wraps a CategoriesApi so each fetched category tree arrives with parent links, depth levels and
 * sibling positions set.
 */
package categories.remote

import com.ellelia.categories.Category

class CategoriesRepository( private val categoriesApi: CategoriesApi) : CategoriesApi {

    private fun assignParent(list: List<Category>, parent: Category?): List<Category>
    {
        list.asSequence().forEachIndexed { index, child ->
            child.parent = parent
            // A top-level entry gets ROOT's level plus one, and each nested child gets one more
            // than its parent.
            child.level = (parent?.level ?: Category.ROOT.level) + 1

            child.categories?.let { list ->
                assignParent(list, child)
            }
            child.sortIndex = index
        }
        return list
    }

    override fun getCategories(url : String) =  categoriesApi.getCategories(url)
                    .map { assignParent(it, null) }
}
