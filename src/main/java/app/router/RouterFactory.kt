/*
 * Creates a ShareLinkBuilder from the given UriHelper and keeps no state.
 */
package app.router

import app.sharelink.ShareLinkBuilder
import app.uri.UriHelper

class RouterFactory {

    fun createShareLinkBuilder(uriParser: UriHelper): ShareLinkBuilder {
        return  ShareLinkBuilder(uriParser)
    }
}
