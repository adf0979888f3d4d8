/*
 * Converts domain navigation entries into navigation items, keeping title, URLs, image and order,
 * and replacing an UNKNOWN action with null.
 */
package navigation.mapper

import app.navigation.NavigationAction
import com.ellelia.app.navigation.model.NavigationItem
import com.ellelia.common.domain.navigation.model.NavigationEntry

/**
 * Mapping NavigationEntry to Navigation item objects
 */
class NavigationItemMapper {
    fun toNavigationItem(from: NavigationEntry): NavigationItem {

        val action = if (from.action == NavigationAction.UNKNOWN) {
            null
        } else {
            from.action
        }

        // The entry's hashCode becomes the item id, so entries that are equal get the same id,
        // though distinct entries may still collide.
        return NavigationItem(
                from.hashCode(),
                from.title,
                from.destinationUrl,
                action,
                from.imageUrl,
                from.orderId)
    }

    /** toNavigationItem as HomePresenter calls it. */
    fun map(from: NavigationEntry) = toNavigationItem(from)
}
