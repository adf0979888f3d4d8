/*
 * Checks under Robolectric which advertising id the app stores in the default preferences. Without
 * analytics consent it stores a fresh random UUID on every fetch, also sent as cid on user data
 * URLs. With consent it stores the device id that ShadowAdvertisingIdClient supplies, which the
 * token use case then returns.
 */
package app.advertising3

import android.net.Uri
import android.os.Looper
import androidx.preference.PreferenceManager
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import host.AppTestRunner
import host.ShadowAdvertisingIdClient
import io.reactivex.rxjava3.observers.TestObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class AdvertisingIdRepositoryTest {

    /**
     * A fresh test server per test, since JUnit builds a new instance for each test; tearDown
     * stops it.
     */
    private val shop = ShopServer.start()
    private val application get() = RuntimeEnvironment.getApplication()
    private val component get() = (application as MainApplication).component as AppComponentFactory
    private val storedId get() = PreferenceManager.getDefaultSharedPreferences(application).getString("pref_key_google_advertisement_id", null)

    @Before
    fun setUp() {
        // Blocks until the app config is updated off the main thread, then resets and refetches
        // Remote Config so each test starts from freshly fetched values.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
    }

    @After
    fun tearDown() = shop.stop()

    /** Runs the advertising id work, whose answer comes back on the main thread. */
    private fun <T : Any> TestObserver<T>.finish(): TestObserver<T> = apply {
        // Waits in 10 ms steps, idling the main looper between them, so callbacks posted to the
        // main thread run and the observer can finish.
        while (!await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutAnalyticsConsentANewRandomIdIsStoredAndGoesWithTheUserDataUrls() {
        component.adIdUseCase().fetchAdId().test().finish().assertComplete()
        val first = storedId!!
        // Throws unless the stored id is a well-formed UUID string.
        UUID.fromString(first)

        // A second fetch without consent stores a different id, which the URL builder then sends
        // as cid.
        component.adIdUseCase().fetchAdId().test().finish().assertComplete()
        assertNotEquals(first, storedId)
        assertEquals(storedId, Uri.parse(component.userDataUrlBuilder().addDefaultQueryParams(shop.baseUrl() + "de/app/user-data"))
            .getQueryParameter("cid"))
    }

    @Test
    fun withAnalyticsConsentTheDevicesIdFromPlayServicesIsStored() {
        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("analytics", true))

        component.adIdUseCase().fetchAdId().test().finish().assertComplete()
        assertEquals(ShadowAdvertisingIdClient.DEVICE_ID, storedId)
        component.tokenUseCase().getTokens().test().finish().assertValue { it.id == ShadowAdvertisingIdClient.DEVICE_ID }
    }
}
