/*
 * Declares catalog category storage: an availability check, lookups of all categories or of one by
 * name or id, and a bulk save.
 */
package app.catalog;

import java.util.List;

import com.ellelia.categories.Category;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
public interface CatalogRepository {

	boolean isAvailable();

	Maybe<List<Category>> getAll();

	Maybe<Category> findByName(String name);

	Maybe<Category> findById(String id);

	Completable saveAll(List categories);

}
