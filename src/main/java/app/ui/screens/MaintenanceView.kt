package app.ui.screens

/** The maintenance screen as MaintenancePresenter fills it. */
interface MaintenanceView {
    fun showTitleAndMessage(title: String, message: String)
}
