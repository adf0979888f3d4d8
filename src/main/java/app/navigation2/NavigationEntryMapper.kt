/*
 * Copies navigation entries field by field between stored and domain form, translating only the
 * action through NavigationActionMapper.
 */
package app.navigation2

import com.ellelia.common.domain.navigation.model.NavigationEntry
import com.ellelia.common.local.navigation.model.LocalNavigationEntry

class NavigationEntryMapper(private val actionMapper: NavigationActionMapper) {

    /**
     * An unrecognized action string becomes UNKNOWN and its original text is lost, so writing that
     * entry back through toLocal stores "UNKNOWN".
     */
    fun toDomain(from: LocalNavigationEntry): NavigationEntry =
            NavigationEntry(
                    title = from.title,
                    imageUrl = from.imageUrl,
                    destinationUrl = from.destinationUrl,
                    action = actionMapper.parseAction(from.action),
                    orderId = from.orderId
            )


    fun toLocal(from: NavigationEntry): LocalNavigationEntry =
            LocalNavigationEntry(title = from.title,
                                 imageUrl = from.imageUrl,
                                 destinationUrl = from.destinationUrl,
                                 action = actionMapper.toActionString(from.action),
                                 orderId = from.orderId
            )


}
