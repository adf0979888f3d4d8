/*
 * Checks how the router built for an activity turns an incoming intent into the intent of the
 * activity it starts. route hands the intent to the router and returns the next started activity
 * that Robolectric recorded. The test covers three cases: a URL extra against the data URI, an
 * empty extra, and a rich push message.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DeepLinkRouterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val router = ActivityFactory.provideActivityHelper(activity)

    private fun route(intent: Intent): Intent {
        router.handleIntent(intent)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun anExtraUrlWinsOverTheDataUriAndRichPushMessagesPassTheirId() {
        val data = Uri.parse("https://localhost:8443/en/p/1")
        val extra = "https://localhost:8443/en/sale"

        // A non-empty URL extra is opened instead of the data URI.
        assertEquals(extra, route(Intent(Intent.ACTION_VIEW, data).putExtra("URL", extra)).getStringExtra("EXTRA_OPEN_URL"))
        // An empty extra counts as absent, so the data URI is opened and no message id is set.
        val emptyExtra = route(Intent(Intent.ACTION_VIEW, data).putExtra("URL", ""))
        assertEquals(data.toString(), emptyExtra.getStringExtra("EXTRA_OPEN_URL"))
        assertNull(emptyExtra.getStringExtra("EXTRA_MESSAGE_ID"))

        // For a rich push message intent, the part of the data URI after the scheme becomes the
        // message id, while the whole URI is still passed as the URL.
        val message = route(Intent("com.urbanairship.VIEW_RICH_PUSH_MESSAGE", Uri.parse("message:42")))
        assertEquals("42", message.getStringExtra("EXTRA_MESSAGE_ID"))
        assertEquals("message:42", message.getStringExtra("EXTRA_OPEN_URL"))
    }
}
