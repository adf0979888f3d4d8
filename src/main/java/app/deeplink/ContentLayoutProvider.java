/*
 * Holds no state and always returns the fixed id ViewIds.content_layout.
 */
package app.deeplink;

import app.resources.ViewIds;

public final class ContentLayoutProvider {

    public final int getContentLayoutId() {
        return ViewIds.content_layout;
    }

}
