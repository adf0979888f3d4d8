/*
 * Supplies a ClipboardManager on each get(): the Context from the held provider goes to the
 * module's provideClipboardManager, and a null result fails the Preconditions check instead of
 * being returned.
 */
package app.di4;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final ClipboardManagerModule module;

  private final Provider contextProvider;

  public ClipboardManagerFactory(ClipboardManagerModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, (Context) contextProvider.get());
  }

  public static ClipboardManagerFactory create(ClipboardManagerModule module,
      Provider contextProvider) {
    return new ClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(ClipboardManagerModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // never reaches the caller through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
