/*
 * Holds a Gson-mapped authentication status reply: the user status string, optional name and
 * loyalty id, counters for comparisons, pickup tickets, basket and wishlist, a login flag, and
 * loyalty tier and points. The SerializedName annotations give the JSON keys, and the constructor
 * defaults fill in any fields a Kotlin caller leaves out.
 */
package com.ellelia.app.model.authentication

import com.google.gson.annotations.SerializedName

data class AuthenticationStatusResponse(
    @SerializedName(value = "user-status") val userStatus: String,
    @SerializedName(value = "user-name") val userName: String? = null,
    @SerializedName(value = "loyaltyId") val loyaltyId: String? = null,
    @SerializedName(value = "comparisoncount") val comparisonCount: Int = 0,
    @SerializedName(value = "pickupticketcount") val pickupTicketCount: Int = 0,
    @SerializedName(value = "basketcount") val basketCount: Int = 0,
    @SerializedName(value = "wishlistcount") val wishlistCount: Int = 0,
    @SerializedName(value = "loginsuccessfull") val loginSuccessfull: Boolean = false,
    @SerializedName(value = "nameduser") val namedUser: String? = null,
    @SerializedName(value = "tier") val tier: Int? = NO_TIER,
    @SerializedName(value = "tierName") val tierName: String? = null,
    @SerializedName(value = "pointsToNextTier") val pointsToNextTier: Int? = 0,
    @SerializedName(value = "pendingPoints") val pendingPoints: Int? = 0,
    @SerializedName(value = "currentPoints") val currentPoints: Int? = 0,
) {
    companion object {
        /**
         * This is the default for tier, so a Kotlin caller that omits tier gets -1 rather than
         * null.
         */
        const val NO_TIER = -1
        const val GUEST = "G"
        const val REGISTERED = "R"
    }
}
