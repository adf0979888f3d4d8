/*
 * Checks that application start-up turns crash reporting and its Timber log tree on only when the
 * stored crash report setting is on. tearDown removes all Timber trees and turns collection off,
 * because both are process-wide and would carry into later tests.
 */
package app.crashreporting

import androidx.preference.PreferenceManager
import app.logging.CrashlyticsLogTree
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(AppTestRunner::class)
class CrashReportingTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun tearDown() {
        Timber.uprootAll()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
    }

    @Test
    fun startLeavesCrashReportingOffWhileTheSettingIsOff() {
        // The test runner starts the application against the example Firebase project, with
        // collection off and no crash log tree planted.
        assertEquals("example-project-id", app.firebaseApp.options.projectId)
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(Timber.forest().none { it is CrashlyticsLogTree })
    }

    @Test
    fun startEnablesCrashReportingAndItsLogTreeWhenTheSettingIsOn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("pref_key_crashreports_switch", true).commit()

        // onCreate is run again by hand after the setting is stored, so start-up reads the new
        // value.
        app.onCreate()

        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertEquals(1, Timber.forest().count { it is CrashlyticsLogTree })
        // An error logged with a throwable through Timber reaches Crashlytics as a recorded
        // exception by way of the planted tree.
        Timber.e(IllegalStateException("boom"), "failed")
        assertEquals("boom", FirebaseCrashlytics.getInstance().recordedExceptions.last().message)
    }
}
