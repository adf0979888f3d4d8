/*
 * Translates endpoint keys from configuration into LocalizedEndpointName values and back; the two
 * when expressions hold the same 25 key pairs in a different order.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName.*

class LocalizedEndpointNameMapper {

    // Keys are camelCase and matched exactly and case-sensitively, so "app_home" or "AppHome"
    // yields UNKNOWN rather than APP_HOME; keep this list in step with toKey whenever a constant
    // is added.
    fun toName(from: String): LocalizedEndpointName {
        return when (from) {
            "socialLogon" -> SOCIAL_LOGON
            "appMarketList" -> APP_MARKET_LIST
            "appCategories" -> APP_CATEGORIES
            "productComparison" -> PRODUCT_COMPARISON
            "basket" -> BASKET
            "interfacePrice" -> INTERFACE_PRICE
            "logout" -> LOGOUT
            "wishlist" -> WISHLIST
            "appNavigation" -> APP_NAVIGATION
            "search" -> SEARCH
            "interfaceProductInformation" -> INTERFACE_PRODUCT_INFORMATION
            "appHome" -> APP_HOME
            "socialConnect" -> SOCIAL_CONNECT
            "appProducts" -> APP_PRODUCTS
            "home" -> HOME
            "interfaceProductDetail" -> INTERFACE_PRODUCT_DETAIL
            "login" -> LOGIN
            "searchAutoCompletion" -> SEARCH_AUTO_COMPLETION
            "appNotifications" -> APP_NOTIFICATIONS
            "appUserData" -> APP_USER_DATA
            "appPickupTicketList" -> APP_PICKUP_TICKET_LIST
            "appTranslation" -> APP_TRANSLATION
            "myStore" -> MY_STORE
            "appClubCard" -> APP_CLUB_CARD
            "appContent" -> APP_CONTENT
            else -> LocalizedEndpointName.UNKNOWN
        }
    }

    // With no else branch the compiler requires every LocalizedEndpointName to appear here, so a
    // new constant breaks the build until its key is added; toName has an else and will not flag a
    // missing entry, so add the matching string there too.
    fun toKey(from: LocalizedEndpointName): String {
        return when (from) {
            BASKET -> "basket"
            SEARCH -> "search"
            WISHLIST -> "wishlist"
            HOME -> "home"
            MY_STORE -> "myStore"
            LOGIN -> "login"
            LOGOUT -> "logout"
            SOCIAL_LOGON -> "socialLogon"
            SOCIAL_CONNECT -> "socialConnect"
            APP_HOME -> "appHome"
            APP_TRANSLATION -> "appTranslation"
            APP_CONTENT -> "appContent"
            APP_PRODUCTS -> "appProducts"
            APP_NAVIGATION -> "appNavigation"
            APP_NOTIFICATIONS -> "appNotifications"
            APP_USER_DATA -> "appUserData"
            APP_PICKUP_TICKET_LIST -> "appPickupTicketList"
            INTERFACE_PRICE -> "interfacePrice"
            INTERFACE_PRODUCT_DETAIL -> "interfaceProductDetail"
            INTERFACE_PRODUCT_INFORMATION -> "interfaceProductInformation"
            PRODUCT_COMPARISON -> "productComparison"
            SEARCH_AUTO_COMPLETION -> "searchAutoCompletion"
            APP_CATEGORIES -> "appCategories"
            APP_MARKET_LIST -> "appMarketList"
            APP_CLUB_CARD -> "appClubCard"
            // UNKNOWN has no key of its own, so an endpoint whose name toName did not recognize is
            // written back with an empty key and its original name is lost.
            LocalizedEndpointName.UNKNOWN -> ""
        }
    }
}
