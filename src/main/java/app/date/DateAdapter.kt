/*
 * A Moshi adapter that sends both directions through one Rfc3339DateJsonAdapter, so JSON dates are
 * read and written as RFC 3339 text and a null date passes through as JSON null.
 */
package app.date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/** Dates as RFC 3339 JSON strings (Moshi's adapter); toJson(date) and fromJson(text) come from JsonAdapter. */
class DateAdapter : JsonAdapter<Date>() {
    private val rfc3339 = Rfc3339DateJsonAdapter()

    override fun fromJson(reader: JsonReader): Date? = rfc3339.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: Date?) = rfc3339.toJson(writer, value)
}
