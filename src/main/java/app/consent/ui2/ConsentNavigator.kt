package app.consent.ui2

/**
 * Opens the consent settings (outside the modal) and a category's tools page in one container
 * (ConsentNavigatorImpl). Its callers open the settings as open() and openConsentSettings().
 */
interface ConsentNavigator {
    fun open()

    fun navigateToTools(categoryId: String)

    fun openConsentSettings() = open()
}
