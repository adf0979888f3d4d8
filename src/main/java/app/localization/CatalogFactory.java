package app.localization;

import java.util.List;
import java.util.Locale;

import wb.b_2;
import wb.w_2;

public interface CatalogFactory {

	w_2 createForLocale(Locale locale);

	/**
	 * Takes a raw List, so element types are not checked.
	 */
	b_2 createForItems(List categories);
}
