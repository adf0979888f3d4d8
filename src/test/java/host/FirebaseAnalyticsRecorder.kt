/*
 * Registers itself as a listener on construction and keeps the app's events in a copy-on-write
 * list, so the listener can add while the test reads without locking. A test calls event or events
 * to read them, and stop to unregister.
 */
package host

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.measurement.AppMeasurementService
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What Firebase Analytics (the real library) receives from the app: the events that it logs, as its
 * own listener API reports them. Its measurement service (in
 * the manifest, as play-services-measurement's manifest brings it) is bound as Android binds a
 * service of the app's own process; Robolectric binds none by itself, so AppTestRunner binds it
 * for every test. The measurement is one per process, started with the first test's application;
 * run without its service until a later test bound it, it answered no listener. (User properties
 * aren't read back: they stay the first application's.)
 */
class FirebaseAnalyticsRecorder : AppMeasurementSdk.OnEventListener {

    private val application = RuntimeEnvironment.getApplication()
    private val sdk = AppMeasurementSdk.getInstance(application)
    private val events = CopyOnWriteArrayList<Pair<String, Bundle>>()

    init {
        sdk.registerOnMeasurementEventListener(this)
    }

    override fun onEvent(origin: String, name: String, params: Bundle, timestampInMillis: Long) {
        // Events of any origin other than app are dropped.
        if (origin == "app") events += name to params
    }

    /** The parameters of the app's event [name], waiting for it to be logged. */
    fun event(name: String): Bundle = waitFor { events(name).lastOrNull() }

    /** The parameters of each of the app's events [name] received so far. */
    fun events(name: String): List<Bundle> = events.filter { it.first == name }.map { it.second }

    fun stop() = sdk.unregisterOnMeasurementEventListener(this)

    companion object {
        /** Binds the measurement service for the test's application, before the test runs. */
        @JvmStatic
        fun bindMeasurementService() {
            val application = RuntimeEnvironment.getApplication()
            val service = ComponentName(application, AppMeasurementService::class.java)
            // Maps the service's component name to the binder returned by the set-up service, so a
            // bindService for that name connects to it.
            shadowOf(application).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(AppMeasurementService::class.java).onBind(Intent("com.google.android.gms.measurement.START").setComponent(service)))
        }
    }

    /**
     * Idles the main looper and returns the first non-null value. After 10 s, check throws
     * IllegalStateException listing every event seen so far.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Firebase Analytics received nothing of the kind; events: $events" }
            Thread.sleep(20)
        }
    }
}
