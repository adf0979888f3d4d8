/*
 * Adapts the flat Room rows to the linked Category objects the catalog uses. saveAll flattens each
 * top-level tree into rows and replaces the stored rows in one call. Every read loads all rows and
 * relinks the whole tree before picking the roots or one category. Nothing is cached between
 * calls, so each read returns new objects.
 */
package app.category

import app.catalog.CatalogRepository
import com.ellelia.categories.Category
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import category.Category as StoredCategory

/**
 * The category tree kept in Room (CategoriesDatabase) through CategoryDao: stored flat, one row a
 * category, and read back as a tree (children in their order, each linked to its parent). Reads
 * and writes run when subscribed, on the subscriber's thread.
 */
class CategoryStorageRoom(private val categoryDao: CategoryDao) : CatalogRepository {

    /**
     * A blocking count on the calling thread, unlike the other methods, which defer their work to
     * subscription.
     */
    override fun isAvailable() = categoryDao.count() > 0

    /** The top-level categories with their subtrees; empty when nothing is stored. */
    override fun getAll(): Maybe<List<Category>> = Maybe.defer {
        // Roots are the categories left without a parent after linking, which includes a row whose
        // parent id matches no stored row. They are ordered by sortIndex.
        val roots = readTree().filter { it.parent == null }.sortedBy { it.sortIndex }
        if (roots.isEmpty()) Maybe.empty() else Maybe.just(roots)
    }

    /** The stored category that callers name by its id (ContentRepository hands its id here). */
    override fun findByName(name: String): Maybe<Category> = find(name)

    override fun findById(id: String): Maybe<Category> = find(id)

    /** Stores the given top-level categories and their subtrees in place of the stored tree. */
    override fun saveAll(categories: List<*>): Completable = Completable.fromAction {
        // Each element is cast to Category, and flatten supplies its subtree. Top-level entries
        // have no parent, so parent?.id stores null for them.
        categoryDao.replaceAll(categories.flatMap { (it as Category).flatten() }.map {
            StoredCategory(it.id, it.name, it.url, it.doi, it.level, it.sortIndex, it.parent?.id)
        })
    }

    /**
     * A linear search of the rebuilt tree. It returns the first category with a matching id, or an
     * empty Maybe when none matches.
     */
    private fun find(id: String): Maybe<Category> = Maybe.defer {
        readTree().firstOrNull { it.id == id }?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    /** Every stored category, linked into the tree, in storage order. */
    private fun readTree(): List<Category> {
        val rows = categoryDao.getAll()
        // Builds every object first, keyed by id, so the next step can link children to parents.
        // Null text columns become empty strings.
        val categories = rows.associate {
            it.id to Category(it.id, it.name ?: "", it.url ?: "", it.doi ?: "", it.level, it.sortIndex)
        }
        // Each group is one parent's children, ordered by sortIndex. Example: rows B (parent A,
        // sort 2) and C (parent A, sort 1) give A.categories = [C, B], and both get parent A. A
        // null or unknown parent id links to no parent.
        rows.groupBy { it.parentId }.forEach { (parentId, children) ->
            val parent = parentId?.let { categories[it] }
            val linked = children.sortedBy { it.sortIndex }.map { categories.getValue(it.id) }
            linked.forEach { it.parent = parent }
            parent?.categories = linked
        }
        // Returns the categories in storage order, not tree order; getValue cannot fail because
        // every row was put in the map.
        return rows.map { categories.getValue(it.id) }
    }
}
