package app.text

import androidx.core.text.HtmlCompat

/** Formats a text from the server for display: its HTML markup and entities rendered. */
object TextFormatter {
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
