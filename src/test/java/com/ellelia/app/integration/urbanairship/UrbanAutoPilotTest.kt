/*
 * Checks that the Airship SDK is already running when a test starts, with no setup in the test.
 * The shared instance carries the app's development options and allowed URL list, and its push
 * manager holds the app's notification listener.
 */
package com.ellelia.app.integration.urbanairship

import airship.PushNotificationListener
import com.urbanairship.UAirship
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class UrbanAutoPilotTest {

    @Test
    fun airshipTakesOffAtTheStartWithTheAppsOptionsAndItsNotificationListener() {
        // Nothing but the manifest started it: Airship's provider ran the autopilot that it names.
        val airship = UAirship.shared()

        // The options are read from the running instance, so they are the ones takeoff actually
        // used.
        val options = airship.airshipConfigOptions
        assertFalse(options.inProduction)
        assertEquals("local-airship-development-key", options.appKey)
        assertEquals(listOf("http://localhost", "https://localhost"), options.urlAllowList.toList())
        assertTrue(airship.pushManager.notificationListener is PushNotificationListener)
    }
}
