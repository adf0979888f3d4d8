/*
 * Maps one remote entry field by field. Title, destination URL and order id are copied as they
 * are, and the image path becomes a full URL built with the fixed scale parameter. The action name
 * is parsed into an action.
 */
package app.deeplink2

import app.clip.ClipListerUrlBuilder
import com.ellelia.common.domain.navigation.model.NavigationEntry
import com.ellelia.common.remote.navigation.model.RemoteNavigationEntry

/**
 * A remote navigation entry as the app uses it: the icon's URL on the image server at the given
 * scale, the action parsed from its name (UNKNOWN when it has none).
 */
class NavigationEntryMapper(
    private val imageUrlBuilder: ClipListerUrlBuilder,
    private val scaleParameter: String,
    private val actionMapper: DeepLinkParser
) {

    /**
     * An entry without an image keeps a null imageUrl instead of a URL built from nothing.
     */
    fun map(from: RemoteNavigationEntry): NavigationEntry =
        NavigationEntry(
            title = from.title,
            imageUrl = from.image?.let { imageUrlBuilder.buildClipListerUrl(it, scaleParameter) },
            destinationUrl = from.url,
            action = actionMapper.fromName(from.action),
            orderId = from.orderId
        )
}
