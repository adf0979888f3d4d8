/*
 * Exposes the layout id from ContentLayoutProvider as an injectable Integer;
 * provideContentLayoutId returns the int and get() autoboxes it.
 */
package app.deeplink;

import dagger.internal.Factory;
public final class ContentLayoutIdFactory implements Factory {

    /**
     * Held directly, not behind a Provider, so one ContentLayoutProvider instance answers every
     * get().
     */
    private final ContentLayoutProvider contentLayoutProvider;

    public ContentLayoutIdFactory(ContentLayoutProvider contentLayoutProvider) {
        this.contentLayoutProvider = contentLayoutProvider;
    }

    @Override
    public Integer get() {
        return provideContentLayoutId(this.contentLayoutProvider);
    }

    public static ContentLayoutIdFactory create(ContentLayoutProvider contentLayoutProvider) {
        return new ContentLayoutIdFactory(contentLayoutProvider);
    }

    public static int provideContentLayoutId(ContentLayoutProvider contentLayoutProvider) {
        return contentLayoutProvider.getContentLayoutId();
    }
}
