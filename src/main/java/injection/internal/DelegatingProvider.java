/*
 * Firebase Provider and Deferred whose real provider can arrive later. Instances from
 * createDefault start with a no-op provider, so get() returns null and whenAvailable chains
 * handlers. Later, setDelegate installs the real provider once and runs that chain. Instances from
 * withProvider start with their provider already set. The volatile provider field lets callers
 * skip the lock once a provider is set.
 */
package injection.internal;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

class DelegatingProvider implements Provider, Deferred {

    private static final Deferred.DeferredHandler NO_OP_CALLBACK = provider -> {};

    private static final Provider NO_OP_PROVIDER = () -> null;

    private Deferred.DeferredHandler delegate;
    private volatile Provider provider;

    static DelegatingProvider createDefault() {
        return new DelegatingProvider(NO_OP_CALLBACK, NO_OP_PROVIDER);
    }

    static DelegatingProvider withProvider(Provider provider) {
        return new DelegatingProvider(null, provider);
    }

    private DelegatingProvider(Deferred.DeferredHandler delegate, Provider provider) {
        this.delegate = delegate;
        this.provider = provider;
    }

    @Override
    public void whenAvailable(Deferred.DeferredHandler delegate) {
        Provider previousProvider = provider;
        if (previousProvider != NO_OP_PROVIDER) {
            delegate.handle(previousProvider);
        } else {
            Provider unwrappedProvider;
            synchronized (this) {
                previousProvider = provider;
                if (previousProvider != NO_OP_PROVIDER) {
                    // the provider was set meanwhile
                    unwrappedProvider = previousProvider;
                } else {
                    // still not set: chain the new listener after the previous ones
                    Deferred.DeferredHandler previous = this.delegate;
                    // Chaining keeps the order of registration. If handlers A and B are
                    // registered, A is wrapped as previous, so setDelegate runs A before B.
                    this.delegate = next -> {
                        previous.handle(next);
                        delegate.handle(next);
                    };
                    unwrappedProvider = null;
                }
            }
            // The handler runs outside the lock, as in setDelegate, so no callback runs while
            // holding this object's monitor.
            if (unwrappedProvider != null) {
                delegate.handle(previousProvider);
            }
        }
    }

    @Override
    public Object get() {
        return provider.get();
    }

    void setDelegate(Provider provider) {
        // Any provider other than the no-op placeholder counts as set, including one given to
        // withProvider, so a second call throws.
        if (this.provider != NO_OP_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        Deferred.DeferredHandler delegate;
        synchronized (this) {
            delegate = this.delegate;
            this.delegate = null;
            this.provider = provider;
        }
        delegate.handle(provider);
    }
}
