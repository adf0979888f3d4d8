/*
 * Two navigation calls made by consent screens; the implementation decides whether the settings
 * may open.
 */
package app.consent.ui2

/**
 * Opens the consent settings (outside the modal) and a category's tools page in one container
 * (ConsentNavigatorImpl).
 */
interface ConsentNavigator {
    fun openConsentSettings()

    fun navigateToTools(categoryId: String)
}
