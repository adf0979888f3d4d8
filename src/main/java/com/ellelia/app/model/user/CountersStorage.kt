package com.ellelia.app.model.user

import android.content.SharedPreferences
import app.prefs.applyInt
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
/**
 * The user counters storage gives the user's current number of wishlist entries, comparison entries, the basket item count
 * and the user's current pickup ticket count. The counters can be updated by updating the corresponding `Int` property.
 *
 * @param sharedPreferences Used to back the counters.
 */
class CountersStorage(private val sharedPreferences: SharedPreferences) {

    /**
     * The current wishlist count.
     */
    var wishlistCount: Int
    get() = sharedPreferences.getInt(WISHLIST_COUNT, 0)
    set(value) = putAndNotify(WISHLIST_COUNT, value)

    var comparisonCount: Int
    get() = sharedPreferences.getInt(PRODUCT_COMPARISON_COUNT, 0)
    set(value) = putAndNotify(PRODUCT_COMPARISON_COUNT, value)

    var basketCount: Int
    get() = sharedPreferences.getInt(BASKET_COUNT, 0)
    set(value) = putAndNotify(BASKET_COUNT, value)

    var pickupTicketCount: Int
    get() = sharedPreferences.getInt(PICKUP_TICKET_COUNT, 0)
    set(value) = putAndNotify(PICKUP_TICKET_COUNT, value)

    /**
     * Put a new value on the given key, and notifies subscribers
     * about that change.
     */
    private fun putAndNotify(key: String, value: Int) {
        // A missing key reads as 0, the same as the getters. Setting the stored value again writes
        // nothing and emits nothing.
        val oldValue = sharedPreferences.getInt(key, 0)
        if (oldValue != value) {
            sharedPreferences.applyInt(key, value)
            // Emitted only after the write, so a subscriber that re-reads a counter follows the
            // store call.
            updatesSubject.onNext(Unit)
        }
    }

    /**
     * This stream will send an update every time at least one of the counters changes.
     */
    val updates: Observable<Unit>
        get() = updatesSubject.hide()

    /**
     * One subject serves all four counters and carries only Unit. Subscribers must re-read
     * whichever counters they need.
     */
    private val updatesSubject = PublishSubject.create<Unit>()

    // The counters and updates as callers also name them, in the accessors' own form.
    @JvmName("readWishlistCount") fun getWishlistCount(): Int = wishlistCount
    @JvmName("writeWishlistCount") fun setWishlistCount(value: Int) { wishlistCount = value }
    @JvmName("readComparisonCount") fun getComparisonCount(): Int = comparisonCount
    @JvmName("writeComparisonCount") fun setComparisonCount(value: Int) { comparisonCount = value }
    @JvmName("readBasketCount") fun getBasketCount(): Int = basketCount
    @JvmName("writeBasketCount") fun setBasketCount(value: Int) { basketCount = value }
    @JvmName("readPickupTicketCount") fun getPickupTicketCount(): Int = pickupTicketCount
    @JvmName("writePickupTicketCount") fun setPickupTicketCount(value: Int) { pickupTicketCount = value }
    @JvmName("readUpdates") fun getUpdates(): Observable<Unit> = updates

    companion object {
        // These strings are the stored preference keys; renaming one drops the saved count back to
        // 0.
        const val WISHLIST_COUNT = "wishlistCount"
        const val PRODUCT_COMPARISON_COUNT = "productComparisonCount"
        const val BASKET_COUNT = "basketCount"
        const val PICKUP_TICKET_COUNT = "pickupTicketCount"
    }
}
