package app.di4;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * The module derives the ClipboardManager from the provided Context. Each get() asks the provider
 * again.
 */
public final class ClipboardManagerFactory implements lb.c_2<ClipboardManager> {
  private final ClipboardManagerModule module;

  private final vc.a_2 contextProvider;

  public ClipboardManagerFactory(ClipboardManagerModule module,
      vc.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * A provider result that is not a Context fails the cast with ClassCastException.
   */
  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, (Context) contextProvider.get());
  }

  public static ClipboardManagerFactory create(ClipboardManagerModule module,
      vc.a_2 contextProvider) {
    return new ClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(ClipboardManagerModule instance,
      Context context) {
    return lb.f_2.e(instance.provideClipboardManager(context));
  }
}
