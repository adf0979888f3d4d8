/*
 * The one call a consent presenter makes to show the categories it has loaded.
 */
package app.consent.ui

import com.ellelia.common.domain.configuration.model.ConsentInformation

/** A page that lists the consent categories (ConsentSettingsFragment, ConsentSettingsScreenFragment). */
interface ConsentSettingsView {
    fun showConsentInformation(data: ConsentInformation)
}
