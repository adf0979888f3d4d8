package app.catalog;

import lb.c_2;

/**
 * Factory for {@link WishlistStore}.
 * */
public final class WishlistStoreProvider implements c_2<WishlistStore> {
    /**
     * Returns a new WishlistStore on every call, not a shared one.
     */
    @Override
    public WishlistStore get() {
        return WishlistStoreProvider.create();
    }

    /**
     * Holder is initialized on the first getInstance call, and class initialization makes that
     * thread-safe.
     */
    private static class Holder {
        private static final WishlistStoreProvider instance = new WishlistStoreProvider();
    }

    public static WishlistStoreProvider getInstance() {
        return WishlistStoreProvider.Holder.instance;
    }

    public static WishlistStore create() {

        return new WishlistStore();
    }
}
