/*
 * Factory that builds an Interceptor from a String taken from nameProvider on every get(), through
 * InterceptorModule.provideUserAgentInterceptor. A null interceptor fails in
 * checkNotNullFromProvides.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class CookieInterceptorByNameProvider implements Factory<Interceptor> {
  private final InterceptorModule component;

  private final Provider<String> nameProvider;

  public CookieInterceptorByNameProvider(InterceptorModule component,
      Provider<String> nameProvider) {
    this.component = component;
    this.nameProvider = nameProvider;
  }

  public static CookieInterceptorByNameProvider create(InterceptorModule component,
      Provider<String> nameProvider) {
    return new CookieInterceptorByNameProvider(component, nameProvider);
  }

  public static Interceptor provideInterceptorByName(InterceptorModule component, String name) {
    return Preconditions.checkNotNullFromProvides(component.provideUserAgentInterceptor(name));
  }

  @Override
  public Interceptor get() {
    // The string is fetched again on each call, so each new interceptor is built from whatever
    // nameProvider returns at that moment.
    return provideInterceptorByName(component, nameProvider.get());
  }
}
