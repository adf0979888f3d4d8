/*
 * Drives the authentication interactor through login, status check and logout against a local shop
 * server, and reads the outcome back from the app's component: the login flag, the counters
 * storage, the credentials store, the cookie store and the push calls that PushRecorder captures.
 * Each test starts its server when the class is constructed. Before each test, the app
 * configuration is refreshed and a German locale is saved, so requests go under the "de" path.
 * Calls that do network work are subscribed on Rx's io scheduler and blocked on, so each assertion
 * sees their finished effects.
 */
package com.ellelia.app.model.authentication

import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import host.PushRecorder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class AuthenticationInteractorTest {

    private val shop = ShopServer.start()
    /**
     * A getter rather than a stored value, so each access reads the component of the application
     * that is current when it runs.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private val auth get() = component.authenticationInteractor()

    // What the app tells the push service.
    private val pushCalls = PushRecorder(component).calls

    @Before
    fun setUp() {
        // Blocks until the configuration update completes, so no login is tried before it is in
        // place.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
    }

    @After
    fun tearDown() = shop.stop()

    /**
     * Subscribes on the io scheduler and blocks the test thread until the Single emits; an error
     * is rethrown by blockingGet and fails the test.
     */
    private fun <T : Any> Single<T>.await(): T = subscribeOn(Schedulers.io()).blockingGet()

    /**
     * The order is basket, wishlist, comparison, pickup tickets, so listOf(3, 5, 1, 2) means 3 in
     * the basket, 5 on the wishlist, 1 compared and 2 pickup tickets.
     */
    private fun counters() = component.countersStorage().run { listOf(basketCount, wishlistCount, comparisonCount, pickupTicketCount) }

    /**
     * The Cookie header the store would send to the user-data URL, or null when it holds no cookie
     * for it.
     */
    private fun sessionCookie() = component.cookieStore().getCookieHeader(shop.baseUrl() + "de/app/user-data")

    @Test
    fun aGoodLoginLogsInWithTheUsersCountersAndItsSessionCookieGoesOutUntilLogout() {
        auth.saveUserNameAndPassword("anna.berg@example.com", "Kirschblüte-42")
        auth.doBackgroundLogin().await()

        assertTrue(component.isUserLoggedInUseCase().execute().blockingGet())
        assertEquals(listOf(3, 5, 1, 2), counters())
        assertEquals("Anna Berg", component.credentialsStore().getNavigationUsername())
        assertTrue(pushCalls.contains("setPushNamedUser(P-100231)"))
        assertTrue(sessionCookie()!!.startsWith("session="))

        // Without credentials only the status is asked: the session cookie alone says who is logged in.
        component.credentialsStore().clearLogin()
        assertEquals("R", auth.doBackgroundLogin().await().userStatus)
        // The last request was a plain GET of user-data, so no credentials were posted.
        assertTrue(shop.requests().last().startsWith("GET /de/app/user-data?"))

        auth.doBackgroundLogout().await()
        assertFalse(auth.isLoggedIn)
        assertEquals(listOf(0, 0, 0, 0), counters())
        assertNull(sessionCookie())
        assertEquals("", component.credentialsStore().getNavigationUsername())
        assertTrue(pushCalls.contains("clearPushNamedUser()"))
        // After logout the same call reports G instead of the R seen while the session cookie was
        // held.
        assertEquals("G", auth.doBackgroundLogin().await().userStatus)
    }

    @Test
    fun aLogoutUrlWhoseTemplateAsksForThePushChannelNamesIt() {
        val url = component.userDataUrlBuilder().buildLogoutUrl(shop.baseUrl() + "de/app/logout?channel=[[UACHANNELID]]", "channel-7")
        assertTrue(url, url.startsWith(shop.baseUrl() + "de/app/logout?channel=channel-7&"))
    }

    @Test
    fun aWrongPasswordLeavesTheAppLoggedOutAndEndsTheSessionItHad() {
        auth.saveUserNameAndPassword("joerg.mueller@example.com", "Tannenweg 7")
        auth.doBackgroundLogin().await()
        assertEquals("Jörg Müller", component.credentialsStore().getNavigationUsername())

        // This password differs from the accepted one only in the case of its first letter, so the
        // check is expected to be case-sensitive.
        auth.saveUserNameAndPassword("anna.berg@example.com", "kirschblüte-42")
        val status = auth.doBackgroundLogin().await()

        // A failed login also undoes what the earlier good login left: the login state, the
        // counters (back to zero) and the session cookie.
        assertFalse(status.loginSuccessfull)
        assertFalse(component.authState().isUserLoggedIn().blockingGet())
        assertEquals(listOf(0, 0, 0, 0), counters())
        assertNull(sessionCookie())
    }
}
