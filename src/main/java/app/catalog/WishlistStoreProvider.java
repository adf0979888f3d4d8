/*
 * Dagger factory that returns a new WishlistStore from every get() call, built by create();
 * getInstance() hands out one shared provider.
 */
package app.catalog;

import dagger.internal.Factory;
/**
 * Factory for {@link WishlistStore}.
 * */
public final class WishlistStoreProvider implements Factory<WishlistStore> {
    @Override
    public WishlistStore get() {
        return WishlistStoreProvider.create();
    }

    /**
     * The JVM initializes this nested class only on the first getInstance() call, so the shared
     * provider is created lazily and once.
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
