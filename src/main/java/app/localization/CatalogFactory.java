package app.localization;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
public interface CatalogFactory {

	Single createForLocale(Locale locale);

	/**
	 * Takes a raw List, so element types are not checked.
	 */
	Completable createForItems(List categories);
}
