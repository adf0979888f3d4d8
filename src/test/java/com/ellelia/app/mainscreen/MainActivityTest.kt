package com.ellelia.app.mainscreen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di.WebViewFragment
import app.di4.AppComponentFactory
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import shopserver.ShopServer
import java.util.Locale

/** The main screen started as the app starts it, against the shop server's stand-in. */
@RunWith(AppTestRunner::class)
class MainActivityTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private val base get() = component.baseUrl()

    @Before
    fun setUp() {
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetch().blockingAwait()
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
    }

    @After
    fun tearDown() {
        shop.stop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller
    }

    private fun idle() {
        repeat(3) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun MainActivity.page() = supportFragmentManager.findFragmentById(ViewIds.content_layout) as WebViewFragment?

    private fun MainActivity.loadedUrl() = shadowOf(page()!!.requireView().findViewById<WebView>(ViewIds.webView)).lastLoadedUrl

    @Test
    fun startsWithTheLocalizedHomeUrl() {
        val activity = start().get()
        assertNotNull(activity.findViewById(ViewIds.drawer_layout))
        assertEquals(Uri.parse("${base}de/").buildUpon().appendQueryParameter("forceDeviceId", "-111").build().toString(),
            activity.loadedUrl()!!.substringBefore("&"))
    }
}
