package app.fragment

import app.consent.ui.ConsentToolsView
import app.consent.ui2.ConsentToolsBottomSheet

class DefaultFragmentAdapter {
    /**
     * Returns the same instance typed as ConsentToolsView; no wrapper is created.
     */
    fun adaptFragment(fragment: ConsentToolsBottomSheet): ConsentToolsView = fragment
}
