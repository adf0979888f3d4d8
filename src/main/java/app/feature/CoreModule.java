package app.feature;

import app.settings.SettingsView;
import app.settings.ui.SettingsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public abstract class CoreModule implements Factory {
  /**
   * The fragment view is cast to SettingsView, so any other view type throws ClassCastException.
   */
  public static SettingsView provideClient(FragmentViewProvider fragmentViewProvider,
      SettingsFragment settingsFragment) {
    return (SettingsView) Preconditions.checkNotNullFromProvides(fragmentViewProvider.provideFragmentView(settingsFragment));
  }
}
