/*
 * Returns the given screen fragment itself, typed as ConsentSettingsView.
 */
package app.fragment

import app.consent.ui.ConsentSettingsView
import app.consent.ui2.ConsentSettingsScreenFragment

class SettingsFragmentAdapter {
    fun adaptFragment(fragment: ConsentSettingsScreenFragment): ConsentSettingsView = fragment
}
