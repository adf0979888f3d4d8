/*
 * A NumberedBase subclass whose only constructor passes the value 24 up.
 */
package app.catalog;

import common.NumberedBase;

public final class WishlistStore extends NumberedBase {

    public WishlistStore() {
        super(24);
    }
}
