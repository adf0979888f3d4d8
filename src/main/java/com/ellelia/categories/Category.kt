package com.ellelia.categories

/**
 * Category details.
 */
data class Category @JvmOverloads constructor(

    val id: String,

    val name: String = "",

    val url: String = "",

    /**
     * digital object identifier
     */
    val doi: String = "",

    /**
     * Category level in the hierarchy tree (starting from 0)
     */
    var level: Int = 0,

    /**
     * To order categories within the level
     */
    var sortIndex: Int = 0,

    var categories: List<Category> = listOf(),

    var parent: Category? = null
) {

    /**
     * If [id]s are equal then the categories are considered equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Category
        // Only id is compared, so categories with the same id but different names or children are
        // equal; hashCode uses id alone to match.
        return this.id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Prevents from infinite loop that happens in default toString().
     */
    override fun toString(): String {
        return "Category(" +
                "id='$id', " +
                "name='$name', " +
                "url='$url', " +
                "doi='$doi', " +
                "categories=$categories, " +
                "level=$level" +
        ")"
    }

    /**
     * Creates plain list of all [Category]s from the current and recursively from [categories] tree.
     */
    fun flatten(): List<Category> {
        val result = arrayListOf(this)
        // Pre-order: each category comes directly before its own subtree.
        categories?.let { result.addAll(it.flatMap { category -> category.flatten() }) }
        return result
    }

    /**
     * Returns list of [parent]s including this category.
     */
    fun getPathFromRoot(): List<Category> {
        val result = mutableListOf<Category>()
        var current: Category? = this
        while (current != null) {
            result.add(current)
            current = current.parent
        }
        // Reversed so the topmost ancestor comes first and this category comes last.
        return result.reversed()
    }

    /**
     * Creates a new instance with sorted [categories] by [sortIndex].
     */
    fun sortByIndex(): Category {
        // sortedBy is stable, so equal sortIndex values keep their current order.
        val sortedSubCategories = categories.sortedBy { it.sortIndex }
        // parent and level are copied unchanged, not re-linked to the new nodes.
        return this.copy(categories = sortedSubCategories.map { it.sortByIndex() })
    }

    companion object {

        const val ROOT_CATEGORY_ID = "root"
        private const val ROOT_CATEGORY_LEVEL = 0

        /**
         * Dummy category is used as an entry point to a categories tree.
         */
        @JvmField
        val ROOT = Category(ROOT_CATEGORY_ID, level = ROOT_CATEGORY_LEVEL)

        /**
         * Changes every category in place and overwrites any parent and level set earlier.
         */
        private fun linkChildren(categories: List<Category>, parent: Category?) {
            categories.forEach { category ->
                category.parent = parent
                // Top-level categories have no parent but still get level 1, because level 0 is
                // kept for ROOT; for example, a top-level category gets 1 and its child 2.
                category.level = (parent?.level ?: ROOT_CATEGORY_LEVEL) + 1
                category.categories?.let { linkChildren(it, category) }
            }
        }

        /**
         * Fills [Category.parent] and [Category.level] in each [Category] of the tree.
         */
        fun linkTree(categories: List<Category>) {
            linkChildren(categories, null)
        }

        /**
         * Links sub categories to their parents, same as [linkTree].
         */
        @Deprecated(message = "Use CategoriesRepository instead")
        @JvmStatic
        fun transformCategories(list: List<Category>) {
            linkTree(list)
        }

    }

}
