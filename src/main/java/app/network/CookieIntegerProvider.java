/*
 * Factory that supplies the timeout value, named in seconds, read from
 * InterceptorModule.provideTimeoutSeconds on every get(); get() boxes the int to Integer.
 */
package app.network;

import dagger.internal.Factory;

public final class CookieIntegerProvider implements Factory<Integer> {
  private final InterceptorModule component;

  public CookieIntegerProvider(InterceptorModule component) {
    this.component = component;
  }

  public static CookieIntegerProvider create(InterceptorModule component) {
    return new CookieIntegerProvider(component);
  }

  public static int provideInteger(InterceptorModule component) {
    return component.provideTimeoutSeconds();
  }

  @Override
  public Integer get() {
    return provideInteger(component);
  }
}
