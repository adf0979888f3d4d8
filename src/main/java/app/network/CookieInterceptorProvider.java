/*
 * Factory that returns InterceptorModule.provideFlowIdInterceptor() on every get() and rejects
 * null through checkNotNullFromProvides. It holds no state besides the module.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class CookieInterceptorProvider implements Factory<Interceptor> {
  private final InterceptorModule component;

  public CookieInterceptorProvider(InterceptorModule component) {
    this.component = component;
  }

  public static CookieInterceptorProvider create(InterceptorModule component) {
    return new CookieInterceptorProvider(component);
  }

  /**
   * Static form for code that already holds the module and does not need a factory instance.
   */
  public static Interceptor provideInterceptor(InterceptorModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideFlowIdInterceptor());
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(component);
  }
}
