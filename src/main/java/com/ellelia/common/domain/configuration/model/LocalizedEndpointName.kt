/*
 * Enumerates the names a LocalizedEndpoint can carry. Several names share an APP_ or INTERFACE_
 * prefix, and UNKNOWN is kept apart from every named endpoint.
 */
package com.ellelia.common.domain.configuration.model

enum class LocalizedEndpointName {
    BASKET,
    SEARCH,
    WISHLIST,
    HOME,
    MY_STORE,
    LOGIN,
    LOGOUT,
    SOCIAL_LOGON,
    SOCIAL_CONNECT,
    APP_HOME,
    APP_TRANSLATION,
    APP_CONTENT,
    APP_PRODUCTS,
    APP_NAVIGATION,
    APP_NOTIFICATIONS,
    APP_USER_DATA,
    APP_PICKUP_TICKET_LIST,
    INTERFACE_PRICE,
    INTERFACE_PRODUCT_DETAIL,
    INTERFACE_PRODUCT_INFORMATION,
    PRODUCT_COMPARISON,
    SEARCH_AUTO_COMPLETION,
    APP_CATEGORIES,
    APP_MARKET_LIST,
    APP_CLUB_CARD,
    UNKNOWN
}
