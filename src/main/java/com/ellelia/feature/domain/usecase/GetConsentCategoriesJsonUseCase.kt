/*
 * Builds a JSON snapshot of stored consent choices for the current locale's consent configuration.
 * For each configured category it reads the category's stored opt-in flag and, through
 * GetOptInForToolsUseCase, each tool's flag, then serialises the list with Gson.
 */
package com.ellelia.feature.domain.usecase

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.configuration.LoadConsentInformationUseCase
import java.util.Locale

class GetConsentCategoriesJsonUseCase(
    private val loadConsentInformationForLocaleUseCase: LoadConsentInformationUseCase,
    private val isConsentCategoryOptedInUseCase: IsConsentCategoryOptedInUseCase,
    private val locale: Locale,
    private val getOptInForToolsUseCase: GetOptInForToolsUseCase
) {
    /**
     * Gson writes these private fields by reflection under the SerializedName keys, giving for
     * example {"category":"c1","opt-in":true,"tools":[{"tool":"t1","opt-in":false}]}.
     */
    private data class Category(
        @SerializedName(value = "category")
        private val category: String,
        @SerializedName(value = "opt-in")
        private val optIn: Boolean,
        @SerializedName(value = "tools")
        private val tools: List<Tool>
    )

    private data class Tool(
        @SerializedName(value = "tool")
        private val tool: String,
        @SerializedName(value = "opt-in")
        private val optIn: Boolean
    )

    fun execute(): String {
        val consentInformationForLocale =
            loadConsentInformationForLocaleUseCase.findConsentInformation(locale)

        val categories =
            buildList {
                consentInformationForLocale
                    ?.categories
                    ?.forEach { category ->
                        val categoryId = category.id
                        // The category flag is the stored value and is not derived from its tools,
                        // so it can differ from them.
                        val value = isConsentCategoryOptedInUseCase.isOptedIn(category)

                        val tools =
                            getOptInForToolsUseCase(param = category.tools)
                                .map { (tool, value) ->
                                    Tool(
                                        tool = tool.id,
                                        optIn = value
                                    )
                                }

                        add(Category(category = categoryId, optIn = value, tools = tools))
                    }
            }

        /**
         * With no consent information for the locale the list stays empty and the result is "[]".
         */
        return Gson().toJson(categories)
    }
}
