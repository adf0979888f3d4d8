/*
 * Saves categories as a Completable and loads them back per locale as a Single, so saving and
 * loading are separate steps.
 */
package app.navigation

import com.ellelia.common.domain.navigation.model.NavigationCategory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/** The navigation categories kept on the device. */
interface LocalNavigationSource {
    fun saveNavigations(navigations: List<NavigationCategory>): Completable

    fun loadNavigations(locale: Locale): Single<List<NavigationCategory>>
}
