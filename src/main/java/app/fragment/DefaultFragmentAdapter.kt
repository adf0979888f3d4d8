package app.fragment

import app.consent.ui.ConsentModalView
import app.consent.ui2.ConsentToolsBottomSheet

class DefaultFragmentAdapter {
    /**
     * Returns the same instance typed as ConsentModalView; no wrapper is created.
     */
    fun adaptFragment(fragment: ConsentToolsBottomSheet): ConsentModalView = fragment
}
