/*
 * Converts RemoteConsentTool to and from a JSON object with the keys id, title and description.
 * fromJson collects each value into a local nullable variable while skipping unknown keys, then
 * builds the object once the object has been closed. An explicit null raises unexpectedNull, and
 * an absent key raises missingProperty. toJson writes the three keys in a fixed order using one
 * shared String adapter.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteConsentToolJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConsentTool>() {
    /**
     * Index 0 is id, 1 is title and 2 is description; these must stay aligned with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "description")
    /**
     * This one adapter is reused for all three fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("RemoteConsentTool")
            .append(')') }

    override fun fromJson(reader: JsonReader): RemoteConsentTool {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not listed in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned, so extra keys
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title",
                    reader
                )

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description", reader
                )
            }
        }
        reader.endObject()
        // All three fields are required; for {"id":"a"}, title is reported as missing.
        return RemoteConsentTool(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConsentTool?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null input is rejected above, so this always writes an object with all three keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
