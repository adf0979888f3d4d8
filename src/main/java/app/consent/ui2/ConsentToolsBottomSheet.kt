/*
 * Bottom sheet that hosts the consent pages. On first creation it adds the settings page to its
 * child fragment manager, and later pages are pushed onto that manager's back stack. The back key
 * is taken over to pop that child back stack instead of closing the sheet. Once the view exists,
 * the presenter is asked to observe dismiss requests.
 */
package app.consent.ui2

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection
import app.resources.Animations
import app.consent.res.ConsentResources
import app.resources.ViewIds
import app.consent.ui.ConsentModalPresenter
import app.consent.ui.ConsentModalView

open class ConsentToolsBottomSheet : BottomSheetDialogFragment(), ConsentModalView {

    companion object {
        fun newInstance() = ConsentToolsBottomSheet().apply {
            // Not cancelable, so outside taps and the dialog's own back handling do not close the
            // sheet.
            isCancelable = false
        }
    }

    @Inject
    lateinit var presenter: ConsentModalPresenter

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ConsentResources.modal_consent, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The settings page is added without a back-stack entry, so back never removes it. A
        // recreated sheet gets its pages back from the child manager.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                Animations.enter_from_right,
                Animations.exit_to_left,
                Animations.enter_from_left,
                Animations.exit_to_right
            )
            add(ViewIds.content, ConsentSettingsFragment.newInstance())
            commitAllowingStateLoss()
        }

        // Returning true consumes back. With nothing on the child back stack, back does nothing
        // and the sheet stays open.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                childFragmentManager.popBackStack()
                true
            } else false
        }

        // Called on every view creation, including after the sheet is recreated.
        presenter.observeDismissRequests()
    }
}
