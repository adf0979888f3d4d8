/*
 * Reads the authentication user name and password from the app's string resources through the
 * given context.
 */
package app.di

import android.content.Context
import app.resources.Strings

class AuthStrings(private val context: Context) {

    fun getUserName(): String {
        return context.resources.getString(Strings.authentication_user_name)
    }

    fun getPassword(): String {
        return context.resources.getString(Strings.authentication_password)
    }
}
