/*
 * Writes one int under the key in a single edit, saved asynchronously by apply.
 */
package app.prefs

import android.content.SharedPreferences

public fun SharedPreferences.applyInt(key: String, i: Int) {
    edit().putInt(key, i).apply()
}
