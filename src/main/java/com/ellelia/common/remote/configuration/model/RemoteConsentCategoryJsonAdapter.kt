/*
 * Converts RemoteConsentCategory to and from JSON for Moshi. The constructor looks up adapters for
 * strings, booleans and lists of RemoteConsentTool once, and both directions share them. fromJson
 * fills nullable locals as the field names arrive, in any order, and skips unknown names. It
 * throws on an explicit null or on any of the five fields missing. toJson emits the fields in
 * declaration order.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
class RemoteConsentCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConsentCategory>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val listOfRemoteConsentToolAdapter: JsonAdapter<List<RemoteConsentTool>>

    init {
        // Each name's position here is the index that selectName returns, so the order must match
        // the branches 0 to 4 in fromJson.
        options = JsonReader.Options.of("id", "title", "description", "toggleable", "tools")
        // One String adapter is shared by id, title and description.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "toggleable")
        // Each nested tool is parsed by whatever adapter Moshi holds for RemoteConsentTool.
        listOfRemoteConsentToolAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteConsentTool::class.java), emptySet(), "tools")
    }

    /**
     * Capacity 43 is the exact result length: 21 for the prefix, 21 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("RemoteConsentCategory").append(')') }

    override fun fromJson(reader: JsonReader): RemoteConsentCategory {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        // Keeping this nullable lets a missing key be told apart from a real false value.
        var toggleable: Boolean? = null
        var tools: List<RemoteConsentTool>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("description", "description", reader)
                3 -> toggleable = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("toggleable", "toggleable", reader)
                4 -> tools = listOfRemoteConsentToolAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tools", "tools", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader aligned on the next name, so extra
                    // server fields do no harm.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field that never appeared throws here, naming the absent property; with duplicate
        // keys, the last value read is used.
        return RemoteConsentCategory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            toggleable = toggleable ?: throw Util.missingProperty("toggleable", "toggleable", reader),
            tools = tools ?: throw Util.missingProperty("tools", "tools", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConsentCategory?) {
        // A null value is rejected; callers that need nullable output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("toggleable")
        booleanAdapter.toJson(writer, value_.toggleable)
        writer.name("tools")
        listOfRemoteConsentToolAdapter.toJson(writer, value_.tools)
        writer.endObject()
    }
}
