/*
 * Builds a share link by appending a fixed set of UTM tracking parameters to the given URL through
 * UriHelper.appendParams.
 */
package app.sharelink

import app.uri.UriHelper

class ShareLinkBuilder(
    private val uriParser: UriHelper
) {

    fun buildShareLink(param: Params): String {
        // The same four tags go on every link; only the URL differs.
        val utmTags = mapOf(
            "utm_source" to "new owned",
            "utm_medium" to "ema-other email",
            "utm_term" to "appshare",
            "utm_campaign" to "appshare"
        )

        return uriParser.appendParams(
            url = param.url,
            params = utmTags
        )
    }

    companion object

    data class Params(val url: String)
}
