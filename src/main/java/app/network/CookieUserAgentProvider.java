/*
 * Factory that yields the String from InterceptorModule.getUserAgent for the Context that
 * contextProvider supplies, asking again on each get(). A null result fails in
 * checkNotNullFromProvides.
 */
package app.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CookieUserAgentProvider implements Factory<String> {
  private final InterceptorModule component;

  private final Provider<Context> contextProvider;

  public CookieUserAgentProvider(InterceptorModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static CookieUserAgentProvider create(InterceptorModule component,
      Provider<Context> contextProvider) {
    return new CookieUserAgentProvider(component, contextProvider);
  }

  /**
   * get() delegates here, so both paths apply the same null check.
   */
  public static String provideUserAgent(InterceptorModule component, Context context) {
    return Preconditions.checkNotNullFromProvides(component.getUserAgent(context));
  }

  @Override
  public String get() {
    return provideUserAgent(component, contextProvider.get());
  }
}
