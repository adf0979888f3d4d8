/*
 * The condition is checked after each idle and before the deadline test, so a condition that holds
 * in the last round still passes. The 10 s limit is wall-clock time, not looper time.
 */
package host

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [condition] holds, for at most 10 s: the app's work runs on Rx's io
 * threads and posts its results to the main thread. With a [step], each round also moves the
 * looper's clock on by it (for animations and delayed posts).
 */
fun awaitUntil(step: Duration = Duration.ZERO, condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        if (step.isZero) looper.idle() else looper.idleFor(step)
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(20)
    }
}
