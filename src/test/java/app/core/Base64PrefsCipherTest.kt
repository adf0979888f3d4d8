/*
 * Checks that the cipher writes both the preference key and the value Base64-encoded into the
 * given SharedPreferences, and decodes them again on read.
 */
package app.core

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner

@RunWith(AppTestRunner::class)
class Base64PrefsCipherTest {

    @Test
    fun storesKeyAndValueBase64EncodedAndReadsThemBack() {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("credentials", Context.MODE_PRIVATE)
        val cipher = Base64PrefsCipher(prefs)

        cipher.putEncoded("password", "s3cret")

        assertEquals("czNjcmV0", prefs.getString("cGFzc3dvcmQ=", null))
        // The plain key is absent from the preferences, so only the encoded entry exists.
        assertNull(prefs.getString("password", null))
        assertEquals("s3cret", cipher.getDecoded("password"))
        // A key that was never stored reads as an empty string rather than null.
        assertEquals("", cipher.getDecoded("unknown"))
    }
}
