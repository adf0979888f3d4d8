/*
 * Converts navigation categories between the stored form and the domain form, mapping each nested
 * entry through NavigationEntryMapper.
 */
package app.navigation2

import app.common.clock.Clock
import com.ellelia.common.domain.navigation.model.NavigationCategory
import com.ellelia.common.local.navigation.model.LocalNavigationCategory
import java.util.Locale

class NavigationCategoryMapper(private val entryMapper: NavigationEntryMapper, private val clock: Clock) {

    /**
     * The locale is built from the language code alone. orderId must parse as a decimal int, or
     * parseInt throws NumberFormatException; "07" becomes 7 and is written back as "7".
     */
    fun toDomain(from: LocalNavigationCategory): NavigationCategory =
            NavigationCategory(title = from.title,
                               locale = Locale(from.language),
                               orderId = Integer.parseInt(from.orderId),
                               loggedIn = from.loggedIn,
                               navigationEntries = from.entries.map{entryMapper.toDomain(it)}
            )


    /**
     * createdAt is stamped from the clock on every conversion, so a stored category read to domain
     * and back gets the current time instead of its old timestamp.
     */
    fun toLocal(from: NavigationCategory): LocalNavigationCategory =
            LocalNavigationCategory(title = from.title,
                                    language = from.locale.language,
                                    orderId = from.orderId.toString(),
                                    loggedIn = from.loggedIn,
                                    entries = from.navigationEntries.map{entryMapper.toLocal(it)},
                                    createdAt = clock.now())


}
