/*
 * Dagger factory that builds a fresh DeepLinkParser on each get() through create(). Its one
 * stateless factory instance is held by the Holder class.
 */
package app.deeplink2;

import dagger.internal.Factory;
/**
 * Factory for {@link DeepLinkParser}.
 * */
public final class DeepLinkParserProvider implements Factory<DeepLinkParser> {

    @Override
    public DeepLinkParser get() {
        return DeepLinkParserProvider.create();
    }

    /**
     * The nested class is initialized on first access, so the instance is created lazily and only
     * once.
     */
    private static class Holder {
        private static final DeepLinkParserProvider instance = new DeepLinkParserProvider();
    }

    public static DeepLinkParserProvider getInstance() {
        return DeepLinkParserProvider.Holder.instance;
    }

    public static DeepLinkParser create() {

        return new DeepLinkParser();
    }
}
