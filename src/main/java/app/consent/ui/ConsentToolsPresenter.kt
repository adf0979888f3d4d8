package app.consent.ui

import app.configuration.LoadConsentInformationUseCase
import app.mvp.BasePresenter
import com.ellelia.common.domain.configuration.model.ConsentCategory
import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.common.domain.configuration.model.ConsentTool
import com.ellelia.feature.domain.usecase.GetOptInForToolsUseCase
import com.ellelia.feature.domain.usecase.IsConsentCategoryOptedInUseCase
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import com.ellelia.feature.domain.usecase.OptInConsentToolStatusUseCase
import com.ellelia.feature.domain.usecase.OptInConsentToolStatusUseCase.Params
import java.util.Locale

class ConsentToolsPresenter (
    private val optInConsentToolStatusUseCase: OptInConsentToolStatusUseCase,
    private val optInConsentCategoryUseCase: OptInConsentCategoryUseCase,
    private val getOptInForToolsUseCase: GetOptInForToolsUseCase,
    private val isConsentCategoryOptedInUseCase: IsConsentCategoryOptedInUseCase,
    private val loadConsentInformationForLocaleUseCase: LoadConsentInformationUseCase,
    private val locale: Locale
) : BasePresenter<Any?>() {

    /**
     * Consent information to display
     */
    private var consentInformation: ConsentInformation? = null

    /**
     * @return value for "alwaysActive" tag
     */
    val alwaysActiveText get() = consentInformation?.alwaysActive ?: ""

    /**
     * Check and return true if provided category has been opted-in
     */
    fun isCategoryOptedIn(consentCategory: ConsentCategory): Boolean =
        isConsentCategoryOptedInUseCase.isOptedIn(consentCategory)

    /**
     * @return category object by provided id if exists in consent data
     * source
     */
    fun findCategory(categoryId: String) = consentInformation?.categories?.find { it.id == categoryId }

    /**
     * Resolves the opt-in state for the provided tools
     */
    fun getOptInForTools(tools: List<ConsentTool>) = getOptInForToolsUseCase(tools)

    /**
     * Opts the provided category in or out
     */
    fun setCategoryOptIn(category: ConsentCategory, optIn: Boolean) {
        val params = CategoryOptInParams(category.id, optIn)
        optInConsentCategoryUseCase.optInCategory(params)
    }

    /**
     * Handle request to opt-in/out tool
     */
    fun setToolOptIn(category: ConsentCategory, tool: ConsentTool, optIn: Boolean) {
        // Unlike setCategoryOptIn(), the whole category and tool objects are passed, not just an
        // id.
        val optInParams = Params(category, tool, optIn)
        optInConsentToolStatusUseCase(optInParams)
    }

    /**
     * Loads consent information for the locale
     */
    fun loadConsentInformation() {
        // Must run before findCategory() or alwaysActiveText give real values. Until then they
        // yield null and an empty string, and a null result here resets them to that.
        consentInformation = loadConsentInformationForLocaleUseCase.findConsentInformation(locale)
    }
}
