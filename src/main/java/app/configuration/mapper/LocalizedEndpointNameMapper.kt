/*
 * Converts endpoint name strings into LocalizedEndpointName values; LocalizedEndpointMapper calls
 * it once for each endpoint key inside each language entry of the configuration. The class holds
 * no state, so one instance can serve any number of calls. Every input string yields exactly one
 * enum value.
 */
package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.LocalizedEndpointName

/**
 * Maps the endpoint name string to the [LocalizedEndpointName] enum values
 */
class LocalizedEndpointNameMapper {
    /**
     * Returns the [LocalizedEndpointName] representation of the given [String].
     */
    fun toLocalizedEndpointName(from: String): LocalizedEndpointName {
        // Matching is exact and case-sensitive: "myStore" gives MY_STORE, but "mystore" or
        // "MyStore" gives UNKNOWN. An unmatched name never throws; it falls to UNKNOWN, so a new
        // server endpoint name maps to UNKNOWN until a branch for it is added here.
        return when (from) {
            "home" -> LocalizedEndpointName.HOME
            "myStore" -> LocalizedEndpointName.MY_STORE
            "appHome" -> LocalizedEndpointName.APP_HOME
            "login" -> LocalizedEndpointName.LOGIN
            "socialLogon" -> LocalizedEndpointName.SOCIAL_LOGON
            "socialConnect" -> LocalizedEndpointName.SOCIAL_CONNECT
            "logout" -> LocalizedEndpointName.LOGOUT
            "wishlist" -> LocalizedEndpointName.WISHLIST
            "basket" -> LocalizedEndpointName.BASKET
            "interfaceProductDetail" -> LocalizedEndpointName.INTERFACE_PRODUCT_DETAIL
            "interfaceProductInformation" -> LocalizedEndpointName.INTERFACE_PRODUCT_INFORMATION
            "search" -> LocalizedEndpointName.SEARCH
            "searchAutoCompletion" -> LocalizedEndpointName.SEARCH_AUTO_COMPLETION
            "productComparison" -> LocalizedEndpointName.PRODUCT_COMPARISON
            "interfacePrice" -> LocalizedEndpointName.INTERFACE_PRICE
            "appNotifications" -> LocalizedEndpointName.APP_NOTIFICATIONS
            "appClubCard" -> LocalizedEndpointName.APP_CLUB_CARD
            "appUserData" -> LocalizedEndpointName.APP_USER_DATA
            "appCategories" -> LocalizedEndpointName.APP_CATEGORIES
            "appProducts" -> LocalizedEndpointName.APP_PRODUCTS
            "appMarketList" -> LocalizedEndpointName.APP_MARKET_LIST
            "appPickupTicketList" -> LocalizedEndpointName.APP_PICKUP_TICKET_LIST
            "appTranslation" -> LocalizedEndpointName.APP_TRANSLATION
            "appContent" -> LocalizedEndpointName.APP_CONTENT
            "appNavigation" -> LocalizedEndpointName.APP_NAVIGATION
            else -> LocalizedEndpointName.UNKNOWN
        }
    }
}
