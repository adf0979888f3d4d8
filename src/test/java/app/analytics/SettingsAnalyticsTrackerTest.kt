/*
 * Checks that syncing the settings repository sends the device settings to Firebase Analytics as
 * one setSetting event carrying its category, action, label and event name.
 */
package app.analytics

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import host.FirebaseAnalyticsRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SettingsAnalyticsTrackerTest {

    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private val analytics = FirebaseAnalyticsRecorder()

    @After
    fun tearDown() = analytics.stop()

    @Test
    fun theDeviceSettingsReachFirebaseAnalyticsInOneEvent() {
        // Blocks until the sync completes before the recorder is read.
        component.settingsRepository().sync().blockingAwait()

        val event = analytics.event("setSetting")
        // The app is installed by the user here, not preinstalled as a system app (Firebase Analytics
        // keeps a boolean as a number).
        assertEquals(0L, event.getLong("preInstalled", -1))
        // The four ms_ parameters are read by name and compared in that order.
        assertEquals(listOf("Settings", "General Device Settings", "Preinstalled", "ms_ga_event"),
            listOf("ms_eventCategory", "ms_eventAction", "ms_eventLabel", "ms_event").map { event.getString(it) })
    }
}
