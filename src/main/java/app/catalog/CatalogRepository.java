package app.catalog;

import java.util.List;

import wb.b_2;
import wb.l_2;
import wb.w_2;

public interface CatalogRepository {

	boolean isAvailable();

	l_2 getAll();

	w_2 findByName(String name);

	l_2 findById(String id);

	/**
	 * Takes a raw List, so element types are not checked.
	 */
	b_2 search(List categories);

}
