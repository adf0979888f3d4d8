/*
 * The call through which the modal's presenter closes the modal.
 */
package app.consent.ui

/** The consent modal (ConsentToolsBottomSheet). */
interface ConsentModalView {
    fun dismiss()
}
