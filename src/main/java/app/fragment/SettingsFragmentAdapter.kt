package app.fragment

import app.consent.ui.ConsentSettingsView
import app.consent.ui2.ConsentSettingsFragment2

class SettingsFragmentAdapter {
    /**
     * Returns the same instance typed as ConsentSettingsView; no wrapper is created.
     */
    fun adaptFragment(fragment: ConsentSettingsFragment2): ConsentSettingsView = fragment
}
