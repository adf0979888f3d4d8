/*
 * Logs the user in and out against server endpoints and keeps the resulting state.
 * doBackgroundLogin resolves the user-data URL and either posts the stored credentials or only
 * requests status. doBackgroundLogout builds a logout URL and uses the user-data URL as its
 * redirect. Both go through getInflightRequest with a hash key. On success, the finish handlers
 * update the push named user, stored username, counters and lastAuthResponse, then emit on the
 * subject behind authStatusObservable.
 */
package com.ellelia.app.model.authentication



import javax.inject.Provider
import io.reactivex.rxjava3.subjects.PublishSubject
import com.ellelia.app.model.user.CountersStorage
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import timber.log.Timber
import e5.InflightRequestHolder
import app.model.authentication.AuthState
import app.core.CredentialsStore
import app.configuration.LoadEndpointUrlUseCase
import app.messaging.PushProvider
import org.apache.commons.lang3.StringUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class AuthenticationInteractor(private val pushProvider: PushProvider,
                               private val authenticationApi: AuthenticationApi,
                               private val userCredentialsStorage: CredentialsStore,
                               private val userDataUrlProvider: UserDataUrlProvider,
                               private val countersStorage: CountersStorage,
                               private val loadEndpointUrlUseCase: LoadEndpointUrlUseCase) : AuthState {

    /**
     * Null until the first successful login or logout, so isLoggedIn is false until then. It is
     * written only by the two finish handlers.
     */
    var lastAuthResponse: AuthenticationStatusResponse? = null
        private set

    private val inflightRequestHolder = InflightRequestHolder()

    /**
     * A PublishSubject gives late subscribers no earlier values, so the latest state must be read
     * from lastAuthResponse.
     */
    private val authResponseSubject = PublishSubject.create<AuthenticationStatusResponse>()


    @Synchronized
    private fun getInflightRequest(
        requestKey: Int,
        requestSingleProvider: Provider<Single<AuthenticationStatusResponse>>
    ): Single<AuthenticationStatusResponse> {

        return inflightRequestHolder.get(requestKey, requestSingleProvider)

    }

    // Key combining the url and the credentials, so equal requests share one in-flight request
    private fun getRequestKey(url: String, username: String?, password: String?): Int =
        ((31 * (url.hashCode())) + username.hashCode()) * 31 + password.hashCode()

    /**
     * Runs from doOnSuccess, so only a successful response reaches it, on whichever thread
     * delivers that response.
     */
    private fun onLoginRequestFinished(response: AuthenticationStatusResponse) {
        Timber.d("onLoginRequestFinished: %s", response)

        pushProvider.setPushNamedUser(response.namedUser)

        // Stays empty if decoding throws, and the empty value is still saved. A null userName also
        // becomes empty. For example, "Jane+Doe%20" decodes to "Jane Doe " and trims to "Jane
        // Doe".
        var navUsername = ""
        try {
            navUsername = URLDecoder.decode(response.userName ?: "", Charsets.UTF_8.name()).trim { it <= ' ' }

        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "onLoginRequestFinished: %s", e.message)
        }

        userCredentialsStorage.saveNavigationUsername(navUsername)
        countersStorage.setBasketCount(response.basketCount)
        countersStorage.setComparisonCount(response.comparisonCount)
        countersStorage.setPickupTicketCount(response.pickupTicketCount)
        countersStorage.setWishlistCount(response.wishlistCount)
        // Set before onNext, so subscribers that read isLoggedIn see the new state.
        lastAuthResponse = response
        authResponseSubject.onNext(response)
    }

    /**
     * Unlike login, this clears the stored login, the navigation username and the push named user.
     */
    private fun onLogoutRequestFinished(response: AuthenticationStatusResponse) {
        Timber.d("onLogoutRequestFinished: %s", response)
        pushProvider.clearPushNamedUser()
        userCredentialsStorage.clearLogin()
        userCredentialsStorage.clearNavigationUsername()
        countersStorage.setBasketCount(response.basketCount)
        countersStorage.setComparisonCount(response.comparisonCount)
        countersStorage.setPickupTicketCount(response.pickupTicketCount)
        countersStorage.setWishlistCount(response.wishlistCount)
        lastAuthResponse = response
        authResponseSubject.onNext(response)
    }

    // Posts the credentials when both are present, otherwise only requests the login status; retries once
    private fun createLoginSingle(url: String, userName: String, userPassword: String): Single<AuthenticationStatusResponse> {
        // True only when both values are non-null and non-empty. A name of "a" with an empty
        // password takes the GET branch. retry(1) resubscribes once on error, so at most two
        // requests go out, and each attempt is logged.
        return if (StringUtils.isNoneEmpty(userName, userPassword))
            authenticationApi.postLoginRequest(
                url, userName,
                userPassword
            )
                .doOnSubscribe { Timber.d("Login request with credentials") }
                .doOnSuccess { response -> onLoginRequestFinished(response) }
                .retry(1)

        else
            authenticationApi.getLoginRequest(url)
                .doOnSubscribe { Timber.d("Login request without credentials") }
                .doOnSuccess { response -> onLoginRequestFinished(response) }
                .retry(1)

    }

    /**
     * Runs only when getInflightRequest invokes its provider, so the endpoint lookups happen then
     * rather than at the doBackgroundLogout call.
     */
    private fun doLogout(): Single<AuthenticationStatusResponse> {

        val baseLogoutUrl = loadEndpointUrlUseCase.execute(
            LoadEndpointUrlUseCase.Params(
                LocalizedEndpointName.LOGOUT
            )
        )

        // A null push token becomes an empty channel id for the logout URL.
        val logoutUrl = pushProvider.getPushToken().let { channelId ->
            userDataUrlProvider.buildLogoutUrl(baseLogoutUrl, channelId ?: "")
        }

        // The user data interface url serves as redirect url; retries once
        return Singles.zip(Single.just(logoutUrl), getUserDataInterfaceUrl())
            .flatMap { (url, redirectUrl) -> authenticationApi.doLogoutRequest(url, redirectUrl) }
            .doOnSuccess { response -> onLogoutRequestFinished(response) }
            .retry(1)
    }


    /**
     * The push token is passed on as is, possibly null, and the returned Single comes from the URL
     * provider.
     */
    private fun getUserDataInterfaceUrl(): Single<String> {
        val userDataUrl = loadEndpointUrlUseCase.execute(
            LoadEndpointUrlUseCase.Params(
                LocalizedEndpointName.APP_USER_DATA
            )
        )
        return userDataUrlProvider.buildUserDataJsonFormatUrl(
            pushProvider.getPushToken(),
            userDataUrl
        )
    }


    /**
     * Credentials are read once, when this is called, not at subscription. The key is computed
     * only after the URL resolves, so the same URL and credentials give the same key.
     */
    fun doBackgroundLogin(): Single<AuthenticationStatusResponse> {
        Timber.d("doBackgroundLogin")

        val userDataInterfaceUrl = getUserDataInterfaceUrl()
        val userName = userCredentialsStorage.getUsername()
        val userPassword = userCredentialsStorage.getPassword()

        return userDataInterfaceUrl
            .map { url ->
                url to getRequestKey(url, userName, userPassword)
            }
            .flatMap { (url, requestKey) ->
                getInflightRequest(requestKey) {
                    createLoginSingle(url, userName, userPassword)
                }
            }
    }

    fun doBackgroundLogout(): Single<AuthenticationStatusResponse> {
        Timber.d("doBackgroundLogout")
        // Always the same key, built from an empty URL and null credentials, so every logout call
        // looks up one entry.
        val requestKey = getRequestKey("", null, null)

        return getInflightRequest(requestKey) { doLogout() }
    }

    /**
     * hide() stops callers from casting back to the subject and emitting. distinctUntilChanged
     * drops a response equal to the previous one for each subscriber. Each get builds a new chain.
     */
    val authStatusObservable: Observable<AuthenticationStatusResponse>
        get() = authResponseSubject.hide().distinctUntilChanged()


    /**
     * True only when the last response's userStatus equals "R".
     */
    val isLoggedIn: Boolean
        get() = lastAuthResponse != null && "R" == lastAuthResponse?.userStatus

    override fun isUserLoggedIn(): Single<Boolean> {
        // Single.just takes the value now, so subscribers get the state as it was at this call,
        // not at subscription.
        return Single.just(isLoggedIn)
    }

    /**
     * Same test createLoginSingle uses to decide between posting credentials and the plain status
     * request.
     */
    fun loginCredentialsAvailable(): Boolean =
        StringUtils.isNoneEmpty(userCredentialsStorage.getUsername(), userCredentialsStorage.getPassword())



    fun migrateUserCredentials() {
        userCredentialsStorage.migrateCredentials()
    }


    /**
     * The saved pair is what the next doBackgroundLogin reads.
     */
    fun saveUserNameAndPassword(userName: String, passWord: String) {
        userCredentialsStorage.saveCredentials(userName, passWord)

    }

    // The login state and its stream as callers also name them, in the accessors' own form.
    @JvmName("readLoggedIn") fun isLoggedIn(): Boolean = isLoggedIn
    @JvmName("readAuthStatusObservable") fun getAuthStatusObservable(): Observable<AuthenticationStatusResponse> = authStatusObservable

    /**
     * In AuthenticationModule this is bound to UserDataUrlBuilder.
     */
    interface UserDataUrlProvider {

        fun buildUserDataJsonFormatUrl(urbanAirshipChannelId: String?, userDataInterfaceUrl: String): Single<String>

        fun buildLogoutUrl(baseUrl: String, channelId: String): String

    }
}
