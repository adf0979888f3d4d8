/*
 * Static helper that exposes a SettingsFragment as the SettingsView through FragmentViewProvider.
 */
package app.feature;

import app.settings.SettingsView;
import app.settings.ui.SettingsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public abstract class CoreModule implements Factory {
  /**
   * The settings fragment as its SettingsView (FragmentViewProvider).
   */
  public static SettingsView provideClient(FragmentViewProvider fragmentViewProvider,
      SettingsFragment settingsFragment) {
    // checkNotNullFromProvides throws a NullPointerException if provideFragmentView returns null.
    return Preconditions.checkNotNullFromProvides(fragmentViewProvider.provideFragmentView(settingsFragment));
  }
}
