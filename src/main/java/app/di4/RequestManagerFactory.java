package app.di4;

import android.content.Context;

/**
 * Returns the j_2 type that GlideRequests extends; the module decides which instance
 * createRequestManager builds.
 */
public final class RequestManagerFactory implements lb.c_2<com.bumptech.glide.j_2> {
  private final GlideRequestFactory module;

  private final vc.a_2 contextProvider;

  public RequestManagerFactory(
      GlideRequestFactory module, vc.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The provider result must be a Context, or the cast throws ClassCastException.
   */
  @Override
  public com.bumptech.glide.j_2 get() {
    return provideRequestManager(module, (Context) contextProvider.get());
  }

  public static RequestManagerFactory create(
      GlideRequestFactory module, vc.a_2 contextProvider) {
    return new RequestManagerFactory(module, contextProvider);
  }

  public static com.bumptech.glide.j_2 provideRequestManager(
      GlideRequestFactory instance, Context context) {
    return lb.f_2.e(instance.createRequestManager(context));
  }
}
