/*
 * Factory that turns an OkHttpClient.Builder from the injected provider into an OkHttpClient
 * through InterceptorModule.buildClient, once per get(). A null client is rejected by
 * checkNotNullFromProvides.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CookieClientProvider implements Factory<OkHttpClient> {
  private final InterceptorModule component;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public CookieClientProvider(InterceptorModule component,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.component = component;
    this.builderProvider = builderProvider;
  }

  public static CookieClientProvider create(InterceptorModule component,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new CookieClientProvider(component, builderProvider);
  }

  public static OkHttpClient provideClient(InterceptorModule component, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(component.buildClient(builder));
  }

  @Override
  public OkHttpClient get() {
    // A new builder is requested on each call, so each client is built from its own builder.
    return provideClient(component, builderProvider.get());
  }
}
