/*
 * Drives the app end to end inside Robolectric. start() sets up log and screen printing and may
 * start the shop server with its configuration route. follow() then idles the main looper in a
 * loop and moves between activities through Robolectric's started-activity queue until a stop
 * condition. finish() writes the screenshot. The state shared across these steps is maintenance,
 * which the route reads on every request and a retry clears, and shop, which a retry replaces and
 * start() stops at the end. launch() builds each activity controller and hooks up fragment
 * printing before setup runs.
 */
package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resources.ViewIds
import com.sun.net.httpserver.HttpHandler
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer
import timber.log.Timber
import java.io.File

/**
 * The app's start command (see the README): runs the app in Robolectric, its host, the way Android
 * would. It starts the shop server's stand-in, lets Robolectric create MainApplication, starts the
 * manifest's launcher activity with a launcher intent and follows the activities that the app
 * starts, until the main screen has loaded its URL (and loads no other for a moment), or the app
 * stays on its error or maintenance screen. It prints each screen shown and each URL loaded, and
 * writes a screenshot of the last screen.
 * Not one of the tests (the test run leaves it out by its name).
 *
 * Arguments, in the system property start.args, separated by spaces:
 * - `<url>`: the launcher intent carries the URL as its data, as a link would;
 * - `nfc=<url>`: an NFC tag that holds the URL is scanned (NDEF_DISCOVERED, to the activity whose
 *   intent filter takes it);
 * - `server=stopped`: the stand-in server is not started;
 * - `maintenance`: the server's configuration has maintenance mode on;
 * - `retry`: on the error or maintenance screen the server is started (with maintenance off) and
 *   the screen's retry is pressed, once;
 * - `update`: the Play Store (ShadowAppUpdateManagerFactory) offers an update that allows the
 *   immediate type; the start prints when the app starts the immediate update flow.
 * The system property start.screenshot names the PNG (target/screenshot.png).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowProcessPhoenix::class], qualifiers = "w360dp-h640dp")
class StartApp {

    /**
     * Empty pieces are dropped, so an unset property or doubled spaces give no empty arguments.
     * For example, "maintenance  retry" gives [maintenance, retry].
     */
    private val args = System.getProperty("start.args", "").split(" ").filter { it.isNotBlank() }
    private val app get() = RuntimeEnvironment.getApplication()
    private var shop: ShopServer? = null
    /**
     * This is a var because a retry turns it off. The configuration route reads it on each
     * request, so the change reaches the next fetch without rebuilding the route.
     */
    private var maintenance = "maintenance" in args

    @Test
    fun start() {
        // Only warnings and above are printed, each cut to its first line. The cause of the
        // throwable, not the throwable itself, is appended when there is one.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority >= Log.WARN) println("log: " + message.lineSequence().first() + (t?.cause?.let { " ($it)" } ?: ""))
            }
        })
        // This is registered before the first activity starts, so every resume, the first
        // included, prints a screen line.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = println("screen: ${activity.javaClass.simpleName}")
            override fun onActivityCreated(activity: Activity, state: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        // With the server stopped, shop stays null until a retry starts one; the safe calls on
        // shop allow for that.
        if ("server=stopped" in args) println("server: stopped") else startShop()
        // Set before the first launch, because the shadow reads it only when the app creates its
        // update manager.
        ShadowAppUpdateManagerFactory.updateOffered = "update" in args
        try {
            follow(firstIntent())
        } finally {
            shop?.stop()
        }
    }

    private fun startShop() {
        shop = ShopServer.start().apply {
            // On each request, the exact text "maintenanceMode": "false" is replaced with the
            // current maintenance value. A file spelled any other way is served as it is.
            route("/appconfiguration.json", HttpHandler { exchange ->
                val configuration = dataFile("appconfiguration.json")
                ShopServer.send(exchange, 200, "application/json",
                    configuration.replace("\"maintenanceMode\": \"false\"", "\"maintenanceMode\": \"$maintenance\""))
            })
        }
        println("server: ${shop!!.baseUrl()}" + if (maintenance) " (maintenance on)" else "")
    }

    /**
     * The launcher component is resolved from the manifest on each call. Link starts and restarts
     * after a rebirth therefore use the same activity.
     */
    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: error("The manifest has no launcher activity")

    private fun firstIntent(): Intent {
        // The link is the first argument that contains :// and is not an nfc= one. When an nfc=
        // argument is also given, the when below checks it first, so it wins.
        val url = args.firstOrNull { it.contains("://") && !it.startsWith("nfc=") }
        val tag = args.firstOrNull { it.startsWith("nfc=") }?.removePrefix("nfc=")
        return when {
            // The NFC intent gets an explicit component, because launch loads the activity class
            // from intent.component. nfc=<url> gives an NDEF_DISCOVERED intent with <url> as its
            // data and one NDEF URI record.
            tag != null -> Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse(tag))
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri(tag))))
                .also { it.component = app.packageManager.resolveActivity(it, 0)?.activityInfo
                    ?.let { info -> android.content.ComponentName(info.packageName, info.name) }
                    ?: error("No activity takes the NFC intent") }
            // A link start keeps the launcher component but switches the action to VIEW and sets
            // the data.
            url != null -> launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url))
            else -> launcherIntent()
        }
    }

    /** Starts the intent's activity as Android would: created, started, resumed and shown. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> {
        println("intent: $intent")
        // An intent without a component throws here. That includes one the app started implicitly
        // inside its own package.
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass, intent)
        (controller.get() as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) =
                    println("screen: ${activityClass.simpleName} (${fragment.javaClass.simpleName})")
            }, false)
        return controller.setup()
    }

    private fun follow(first: Intent) {
        var top = launch(first)
        var shown = ""
        // The count of rebirths so far, so that only rebirths during this run are acted on.
        var rebirths = ShadowProcessPhoenix.rebirths.size
        var retried = false
        // settledSince and loadedSince hold the clock times when the screen name and the loaded
        // URL last changed. The stop conditions measure from them.
        var settledSince = 0L
        var loaded: String? = null
        var loadedSince = 0L
        var updateFlow = false
        // One minute of wall-clock time, checked on every pass; each pass sleeps 20 ms.
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            // Runs the main looper's pending tasks first, so activity starts, fragment changes and
            // page loads posted since the last pass are visible below.
            idle()
            if (ShadowProcessPhoenix.rebirths.size > rebirths) {
                rebirths = ShadowProcessPhoenix.rebirths.size
                println("process restarted (ProcessPhoenix)")
                // The old activity is torn down and every queued start is drained, since a real
                // restart would lose them. The launcher activity then starts afresh.
                top.pause().stop().destroy()
                while (shadowOf(app).nextStartedActivity != null) continue
                top = launch(launcherIntent())
                continue
            }
            val next = shadowOf(app).nextStartedActivity
            // Starts of other packages are printed and dropped, and the current top stays.
            if (next != null && next.component?.packageName != app.packageName) {
                println("outside the app, not followed: $next")
                continue
            }
            if (next != null) {
                val previous = top
                // The order Android uses: the old top pauses, the new one is created and resumed,
                // then the old one stops. It is destroyed only if it called finish.
                previous.pause()
                top = launch(next)
                if (previous.get().isFinishing) previous.stop().destroy() else previous.stop()
                continue
            }
            // Printed once. last stays null until the app asks for an update manager.
            if (!updateFlow && ShadowAppUpdateManagerFactory.last?.isImmediateFlowVisible == true) {
                updateFlow = true
                println("update: the immediate update flow started")
            }
            val activity = top.get()
            val screen = screenOf(activity)
            if (screen != shown) {
                shown = screen
                settledSince = System.currentTimeMillis()
            }
            // The first WebView in a depth-first walk of the window. lastLoadedUrl is
            // Robolectric's record of the last URL handed to the view.
            val url = webViewOf(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            if (url != loaded) {
                println("url: $url")
                loaded = url
                loadedSince = System.currentTimeMillis()
            }
            // Success means MainActivity holds a URL that has not changed for over 1.5 s. For
            // example, loads at 0 s and 0.4 s end the run no earlier than 1.9 s.
            if (activity.javaClass.simpleName == "MainActivity" && url != null &&
                System.currentTimeMillis() - loadedSince > 1_500) return finish(activity)
            // screenOf names only the last fragment, so these match only while that fragment is
            // the newest one in the manager.
            val retryScreen = screen.endsWith("(ErrorSplashFragment)") || screen.endsWith("(MaintenanceFragment)")
            // After 1 s on such a screen, its visible texts are printed. Without retry, or after
            // the one retry, the run ends there.
            if (retryScreen && System.currentTimeMillis() - settledSince > 1_000) {
                println("shown: " + textsOf(activity.window.decorView).joinToString(" | "))
                if ("retry" !in args || retried) return finish(activity)
                retried = true
                // Maintenance is turned off and the server restarted before the click, so the
                // retried request gets the normal configuration.
                maintenance = false
                shop?.stop()
                startShop()
                println("retry")
                activity.findViewById<View>(ViewIds.error_button).performClick()
                continue
            }
            if (System.currentTimeMillis() > deadline) {
                // finish runs before fail, so the stuck screen is captured as well.
                finish(activity)
                fail("The app did not reach the main screen; it stays on $screen")
            }
            Thread.sleep(20)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screenOf(activity: Activity): String {
        val name = activity.javaClass.simpleName
        // The last fragment in the manager's list stands for the whole screen; nested fragments
        // are not looked at.
        val fragment = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()
        return if (fragment == null) name else "$name (${fragment.javaClass.simpleName})"
    }

    private fun webViewOf(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    /**
     * An invisible view hides its whole subtree. Blank texts are dropped, so each label or button
     * gives one entry, in layout order.
     */
    private fun textsOf(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes the screenshot of the activity's window. */
    private fun finish(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/screenshot.png"))
        // Parent directories come from the absolute path, because a bare file name has a null
        // parentFile.
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path} (${view.width}x${view.height})")
    }
}
