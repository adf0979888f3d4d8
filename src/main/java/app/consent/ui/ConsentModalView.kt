package app.consent.ui

/** The consent modal (ConsentToolsBottomSheet), also named ConsentToolsView. */
interface ConsentModalView {
    fun dismiss()
}

typealias ConsentToolsView = ConsentModalView
