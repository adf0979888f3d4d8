/*
 * Builds a Glide RequestManager on each get() by passing the Context from the held provider to the
 * module's createRequestManager, then rejecting a null result through checkNotNullFromProvides.
 */
package app.di4;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Returns the RequestManager type that GlideRequests extends; the module decides which instance
 * createRequestManager builds.
 */
public final class RequestManagerFactory implements Factory<com.bumptech.glide.RequestManager> {
  private final GlideRequestFactory module;

  private final Provider contextProvider;

  public RequestManagerFactory(
      GlideRequestFactory module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.bumptech.glide.RequestManager get() {
    // The cast throws ClassCastException if the provider yields a non-Context. Each call asks the
    // provider and the module again; this factory keeps no instance of its own.
    return provideRequestManager(module, (Context) contextProvider.get());
  }

  public static RequestManagerFactory create(
      GlideRequestFactory module, Provider contextProvider) {
    return new RequestManagerFactory(module, contextProvider);
  }

  public static com.bumptech.glide.RequestManager provideRequestManager(
      GlideRequestFactory instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createRequestManager(context));
  }
}
