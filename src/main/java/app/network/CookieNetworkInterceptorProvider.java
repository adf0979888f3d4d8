/*
 * Factory that returns InterceptorModule.provideDeviceIdInterceptor() on every get() and rejects
 * null through checkNotNullFromProvides. The module is its only state, so each call asks the
 * module again.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class CookieNetworkInterceptorProvider implements Factory<Interceptor> {
  private final InterceptorModule component;

  public CookieNetworkInterceptorProvider(InterceptorModule component) {
    this.component = component;
  }

  public static CookieNetworkInterceptorProvider create(InterceptorModule component) {
    return new CookieNetworkInterceptorProvider(component);
  }

  public static Interceptor provideNetworkInterceptor(InterceptorModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideDeviceIdInterceptor());
  }

  @Override
  public Interceptor get() {
    return provideNetworkInterceptor(component);
  }
}
