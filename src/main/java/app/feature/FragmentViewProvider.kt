package app.feature

import app.settings.SettingsView
import app.settings.ui.SettingsFragment

class FragmentViewProvider {

    /**
     * Provides the fragment as its [SettingsView] implementation.
     */
    fun provideFragmentView(
        fragment: SettingsFragment
    ): SettingsView {
        // Returns the same fragment instance typed as SettingsView; nothing new is created.
        return fragment
    }
}
