/*
 * Exposes the given fragment as ConsentSettingsView; the same instance is returned.
 */
package app.fragment

import app.consent.ui.ConsentSettingsView
import app.consent.ui2.ConsentSettingsFragment

class ProfileFragmentAdapter {
    fun adaptFragment(fragment: ConsentSettingsFragment): ConsentSettingsView = fragment
}
