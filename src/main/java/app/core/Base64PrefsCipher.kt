/*
 * Wraps a SharedPreferences so that both the key name and the value pass through UTF-8 and Base64.
 * getDecoded looks up the encoded form of the name, so it only finds entries written by
 * putEncoded.
 */
package app.core

import android.content.SharedPreferences
import android.util.Base64

// Stores keys and values Base64-encoded (NO_WRAP), not encrypted
class Base64PrefsCipher(private val prefs: SharedPreferences) {

    private fun decodeValue(encodedValue: String): String {
        val dataDec = Base64.decode(encodedValue, Base64.NO_WRAP)
        return String(dataDec, Charsets.UTF_8)
    }

    private fun encodeValue(value: String): String {
        val dataEnc = value.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(dataEnc, Base64.NO_WRAP)
    }

    fun putEncoded(preference: String, value: String) {
        val key = encodeValue(preference)
        val data = encodeValue(value)
        val editor = prefs.edit()
        editor.putString(key, data)
        editor.apply()
    }

    fun getDecoded(preference: String): String {
        val key = encodeValue(preference)
        // A stored value that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        val data = prefs.getString(key, "") ?: ""
        return decodeValue(data)
    }
}
