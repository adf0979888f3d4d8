/*
 * Converts RemoteConfiguration to and from JSON for Moshi. The constructor looks up a nested
 * list-of-maps adapter and a string adapter once, and every call reuses them. fromJson reads the
 * object one field at a time and passes each known name to its adapter, storing the result in a
 * nullable local. It skips other names and builds the instance only after the loop. toJson writes
 * both fields in a fixed order.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
class RemoteConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfiguration>() {
    private val options: JsonReader.Options

    private val listOfMapOfStringMapOfStringStringAdapter:
        JsonAdapter<List<Map<String, Map<String, String>>>>

    private val stringAdapter: JsonAdapter<String>

    init {
        // Option indexes 0 and 1 follow this name order and must match the branches in fromJson.
        options = JsonReader.Options.of("locales", "pixelboxxUrl")
        listOfMapOfStringMapOfStringStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))),
            emptySet(), "locales")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "pixelboxxUrl")
    }

    /**
     * Capacity 41 is the exact result length: 21 for the prefix, 19 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("RemoteConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): RemoteConfiguration {
        var locales: List<Map<String, Map<String, String>>>? = null
        var pixelboxxUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null fails here at once, while an absent key fails
                // only after the loop.
                0 -> locales = listOfMapOfStringMapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("locales", "locales", reader)
                1 -> pixelboxxUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("pixelboxxUrl", "pixelboxxUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be consumed, or the next read would land on
                    // the leftover value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins.
        return RemoteConfiguration(
            locales = locales ?: throw Util.missingProperty("locales", "locales", reader),
            pixelboxxUrl = pixelboxxUrl ?: throw Util.missingProperty("pixelboxxUrl", "pixelboxxUrl",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locales")
        listOfMapOfStringMapOfStringStringAdapter.toJson(writer, value_.locales)
        writer.name("pixelboxxUrl")
        stringAdapter.toJson(writer, value_.pixelboxxUrl)
        writer.endObject()
    }
}
