/*
 * Answers asynchronously as a Single, so callers subscribe to read the login state.
 */
package app.model.authentication

import io.reactivex.rxjava3.core.Single

/** Whether the user is logged in to the shop, as the last login or logout answered it (AuthenticationInteractor). */
interface AuthState {
    fun isUserLoggedIn(): Single<Boolean>
}
