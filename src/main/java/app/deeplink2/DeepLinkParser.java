/*
 * Turns a deep-link action name into a NavigationAction constant by exact match against a fixed
 * set of fourteen names.
 */
package app.deeplink2;

import app.navigation.NavigationAction;

public final class DeepLinkParser {

    /**
     * The match is by equals and is case-sensitive. For example, "OPEN_BASKET" gives OPEN_BASKET,
     * but "open_basket" or "OPEN_BASKET " with a trailing space fall through the switch.
     */
    public NavigationAction fromName(String deepLink){

        // This guard is required because a switch on a null String throws NullPointerException.
        if(deepLink != null) {

            // Every case returns at once, so cases never fall through into one another. A new
            // action needs both a NavigationAction constant and a case here, or it resolves to
            // UNKNOWN.
            switch (deepLink) {
                case "OPEN_SETTINGS":
                    return NavigationAction.OPEN_SETTINGS;
                case "OPEN_LOGOUT":
                    return NavigationAction.OPEN_LOGOUT;
                case "OPEN_LANGUAGE_SELECTION":
                    return NavigationAction.OPEN_LANGUAGE_SELECTION;
                case "OPEN_LOCALIZATION":
                    return NavigationAction.OPEN_LOCALIZATION;
                case "OPEN_LOGIN":
                    return NavigationAction.OPEN_LOGIN;
                case "OPEN_HOME":
                    return NavigationAction.OPEN_HOME;
                case "OPEN_BASKET":
                    return NavigationAction.OPEN_BASKET;
                case "OPEN_WISHLIST":
                    return NavigationAction.OPEN_WISHLIST;
                case "OPEN_PRODUCT_COMPARISON":
                    return NavigationAction.OPEN_PRODUCT_COMPARISON;
                case "OPEN_PICKUP_TICKETS":
                    return NavigationAction.OPEN_PICKUP_TICKETS;
                case "OPEN_MARKETING_MESSAGES":
                    return NavigationAction.OPEN_MARKETING_MESSAGES;
                case "OPEN_MESSAGE_DETAIL":
                    return NavigationAction.OPEN_MESSAGE_DETAIL;
                case "OPEN_CATEGORIES":
                    return NavigationAction.OPEN_CATEGORIES;
                // The whole string must match, so this name is never read as OPEN_HOME even though
                // it starts with it.
                case "OPEN_HOME_FROM_WEBVIEW":
                    return NavigationAction.OPEN_HOME_FROM_WEBVIEW;
            }
        }
        // Missing or unrecognized names map to UNKNOWN
        return NavigationAction.UNKNOWN;
    }

}
