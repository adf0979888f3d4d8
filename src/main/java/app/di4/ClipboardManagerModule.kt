/*
 * Looks up the system clipboard service from a Context and casts it to ClipboardManager.
 */
package app.di4

import android.content.ClipboardManager
import android.content.Context

class ClipboardManagerModule {
    fun provideClipboardManager(context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
