package app.consent.ui

import app.configuration.LoadConsentInformationUseCase
import app.mvp.BasePresenter
import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.feature.domain.usecase.SaveConsentModalWasShownUseCase
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import java.util.Locale

class ConsentCategoriesPresenter(
    private val view: ConsentSettingsView,
    private val optInConsentCategoryUseCase: OptInConsentCategoryUseCase,
    private val loadConsentInformationForLocaleUseCase: LoadConsentInformationUseCase,
    private val saveConsentModalWasShownUseCase: SaveConsentModalWasShownUseCase,
    private val locale: Locale
) : BasePresenter<Any?>() {

    /**
     * Consent information to display
     */
    private var consentInformation: ConsentInformation? = null
        private set

    /**
     * Opts in to every category of the loaded consent information, then records
     * that the consent modal has been shown
     */
    fun acceptAllCategories() {
        // Does nothing if loadConsentInformation() has not run or found nothing, but the shown
        // marker below is still saved.
        consentInformation?.categories?.forEach {
            val optInParams = CategoryOptInParams(it.id, true)
            optInConsentCategoryUseCase.optInCategory(optInParams)
        }
        // Saved after the opt-ins. This is the same call markModalShown() makes.
        saveConsentModalWasShownUseCase()
    }

    fun getConsentInformation() = consentInformation

    /**
     * Save event when consent modal has been shown
     */
    fun markModalShown() {
        saveConsentModalWasShownUseCase()
    }

    /**
     * Loads consent information for the locale and shows it on the view if
     * present
     */
    fun loadConsentInformation() {
        // Overwrites any earlier value, even with null, so a failed lookup also empties what
        // acceptAllCategories() opts into.
        consentInformation = loadConsentInformationForLocaleUseCase.findConsentInformation(locale)
        consentInformation?.let { view.showConsentInformation(it) }
    }
}
