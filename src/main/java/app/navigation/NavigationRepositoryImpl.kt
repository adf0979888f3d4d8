/*
 * Implements CatalogFactory: createForItems fetches navigations from the remote source and saves
 * them locally, while createForLocale reads only the local source, so it sees only what earlier
 * saves stored.
 */
package app.navigation

import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Completable
import app.localization.CatalogFactory
import io.reactivex.rxjava3.core.Single
import java.util.Locale

internal class NavigationRepositoryImpl(
    private val remoteSource: NavigationRemoteSource,
    private val localSource: LocalNavigationSource
) : CatalogFactory {

    override fun createForLocale(locale: Locale): Single<List<NavigationCategory>> = localSource.loadNavigations(locale)

    override fun createForItems(navigationEndpoints: List<LocalizedEndpoint>): Completable {
        // The save runs only on a loaded result; a load error is passed straight to the
        // subscriber.
        return remoteSource.loadNavigations(navigationEndpoints).flatMapCompletable { localSource.saveNavigations(it) }
    }
}
