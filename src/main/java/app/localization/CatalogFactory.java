package app.localization;

import java.util.List;
import java.util.Locale;

import com.ellelia.common.domain.configuration.model.LocalizedEndpoint;
import com.ellelia.common.domain.navigation.model.NavigationCategory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
public interface CatalogFactory {

	Single<List<NavigationCategory>> createForLocale(Locale locale);

	/**
	 * Loads the categories of each locale's navigation endpoint and keeps them on the device.
	 */
	Completable createForItems(List<LocalizedEndpoint> categories);
}
