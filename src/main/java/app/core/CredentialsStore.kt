/*
 * Keeps the login username and password as Base64PrefsCipher entries, and keeps a navigation
 * username as a plain preference. Each login name exists twice: as a plain key read by the private
 * getters, and as a Base64-encoded key read and written through the cipher. migrateCredentials
 * moves data from the plain keys to the encoded ones, so it must run before getUsername or
 * getPassword can return pre-existing credentials.
 */
package app.core

import android.content.SharedPreferences
import timber.log.Timber
class CredentialsStore(private val prefs: SharedPreferences, private val cipher: Base64PrefsCipher) {

    private val savedPassword: String?
        get() = prefs.getString("pref_key_login_data_password", "")


    private val savedUsername: String?
        get() = prefs.getString("pref_key_login_data_username", "")


    fun getPassword(): String {
        return cipher.getDecoded("pref_key_login_data_password")
    }

    fun getUsername(): String {
        return cipher.getDecoded("pref_key_login_data_username")
    }

    fun getNavigationUsername() : String? {
        return prefs.getString("pref_key_navigation_username", "")
    }


    // Moves credentials stored under the plain keys into the encoded storage
    fun migrateCredentials() {
        Timber.d("migrateUserCredentials")
        val username = savedUsername ?: ""
        val password = savedPassword ?: ""
        // Only a complete pair is moved; if either plain value is empty, nothing is touched. After
        // a move the plain keys are removed, so a second call does nothing.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            clearCredentials()
            cipher.putEncoded("pref_key_login_data_username", username)
            cipher.putEncoded("pref_key_login_data_password", password)
        }
    }

    private fun clearCredentials() {
        val editor = prefs.edit()
        editor.remove("pref_key_login_data_username").apply()
        editor.remove("pref_key_login_data_password").apply()
    }

    /**
     * This leaves encoded entries that hold empty strings rather than removing them.
     */
    fun clearLogin() {
        saveCredentials("", "")
    }

    fun clearNavigationUsername() {
        val editor = prefs.edit()
        editor.putString("pref_key_navigation_username", "")
        editor.apply()
    }

    fun saveCredentials(username: String, password: String) {
        cipher.putEncoded("pref_key_login_data_username", username)
        cipher.putEncoded("pref_key_login_data_password", password)
    }

    fun saveNavigationUsername(username: String?) {
        val editor = prefs.edit()
        editor.putString("pref_key_navigation_username", username)
        editor.apply()
    }


}
