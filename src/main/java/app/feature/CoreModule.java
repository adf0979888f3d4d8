package app.feature;

import app.settings.SettingsView;
import app.settings.ui.SettingsFragment;
import lb.c_2;
import lb.f_2;

public abstract class CoreModule implements c_2 {
  /**
   * The fragment view is cast to SettingsView, so any other view type throws ClassCastException.
   */
  public static SettingsView provideClient(FragmentViewProvider fragmentViewProvider,
      SettingsFragment settingsFragment) {
    return (SettingsView) f_2.e(fragmentViewProvider.provideFragmentView(settingsFragment));
  }
}
