/*
 * Shows consent pages by replacing whatever is in one container. openConsentSettings acts only
 * while the consent feature is on, and navigateToTools always acts, passing the category id to the
 * tools page. Every transaction goes on the back stack and slides in from the right.
 */
package app.consent.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.consent.ui2.ConsentNavigator
import app.consent.ui2.ConsentSettingsScreenFragment
import app.consent.ui2.ConsentToolsFragment
import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.resources.Animations

/**
 * Shows the consent pages in [containerId] of [fragmentManager], each on the back stack so that
 * back returns to the page before; the settings open only while the consent feature is on.
 */
class ConsentNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val featureAvailability: FeatureAvailability
) : ConsentNavigator {

    override fun openConsentSettings() {
        // With the consent feature off, the call does nothing and reports nothing.
        if (featureAvailability.isFeatureEnabled(FeatureFlag.CONSENT)) show(ConsentSettingsScreenFragment.create())
    }

    override fun navigateToTools(categoryId: String) = show(ConsentToolsFragment.create(categoryId))

    private fun show(fragment: Fragment) {
        // The animations are enter, exit, popEnter and popExit: forward moves right to left, and
        // back moves left to right. commit runs later on the main thread, and committing after the
        // host has saved its state throws IllegalStateException.
        fragmentManager.beginTransaction()
            .setCustomAnimations(Animations.enter_from_right, Animations.exit_to_left,
                Animations.enter_from_left, Animations.exit_to_right)
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }
}
