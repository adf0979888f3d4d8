/*
 * Factory that returns the interceptor set from InterceptorModule.provideInterceptors() on every
 * get(). A null set fails in checkNotNullFromProvides; an empty set is passed through.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class CookieSetProvider implements Factory<Set<Interceptor>> {
  private final InterceptorModule component;

  public CookieSetProvider(InterceptorModule component) {
    this.component = component;
  }

  public static CookieSetProvider create(InterceptorModule component) {
    return new CookieSetProvider(component);
  }

  public static Set<Interceptor> provideSet(InterceptorModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideInterceptors());
  }

  @Override
  public Set<Interceptor> get() {
    return provideSet(component);
  }
}
