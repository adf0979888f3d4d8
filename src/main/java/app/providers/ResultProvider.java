package app.providers;

import cd.b0_2;

import lb.c_2;
import lb.f_2;

import yd.f0_2;

import zd.g_2;

public final class ResultProvider implements c_2<f0_2.b_2> {
  private final AppModule module;

  private final vc.a_2<b0_2> categoryProvider;

  private final vc.a_2<g_2> sessionProvider;

  private final vc.a_2<be.a_2> clientProvider;

  public ResultProvider(
      AppModule module,
      vc.a_2<b0_2> categoryProvider,
      vc.a_2<g_2> sessionProvider,
      vc.a_2<be.a_2> clientProvider) {

    this.module = module;
    this.categoryProvider = categoryProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call pulls one value from each provider, in the order category, session, client, and asks
   * the module again.
   */
  @Override
  public f0_2.b_2 get() {
    return provide(module, categoryProvider.get(), sessionProvider.get(), clientProvider.get());
  }

  public static ResultProvider create(
      AppModule module,
      vc.a_2<b0_2> categoryProvider,
      vc.a_2<g_2> sessionProvider,
      vc.a_2<be.a_2> clientProvider) {

    return new ResultProvider(module, categoryProvider, sessionProvider, clientProvider);
  }

  /**
   * The value from sessionProvider arrives here as the config argument.
   */
  public static f0_2.b_2 provide(AppModule instance, b0_2 category, g_2 config, be.a_2 client) {
    return f_2.e(instance.getResult(category, config, client));
  }
}
