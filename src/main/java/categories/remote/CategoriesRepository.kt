package categories.remote

import com.ellelia.categories.Category

class CategoriesRepository( private val categoriesApi: CategoriesApi) : CategoriesApi {

    /**
     * Sets parent, level and sortIndex in place, recursing into children, and returns the same
     * list.
     */
    private fun assignParent(list: List<Category>, category: Category?): List<Category>
    {
        list.asSequence().forEachIndexed { index, c ->
            c.parent = category
            // Top-level items get ROOT.level + 1.
            c.level = (category?.level ?: Category.ROOT.level) + 1

            c.categories?.let { list ->
                assignParent(list, c)
            }
            c.sortIndex = index
        }
        return list
    }

    override fun getCategories(url : String) =  categoriesApi.getCategories(url)
                    .map { assignParent(it, null) }
}
