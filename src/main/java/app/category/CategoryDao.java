/*
 * Flat access to the stored category rows: read them all, count them, or swap them all.
 * CategoryStorageRoom links the rows into a tree.
 */
package app.category;

import java.util.List;

import category.Category;

/** The stored category tree (CategoriesDatabase's categories table), one row per category. */
public interface CategoryDao {

    /** Every stored category. */
    List<Category> getAll();

    /**
     * Number of stored rows; zero means nothing has been stored yet.
     */
    int count();

    /** Replaces the stored tree with the given rows, all or nothing. */
    void replaceAll(List<Category> categories);
}
