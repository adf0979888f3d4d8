/*
 * Converts RemoteConsentInformation to and from a JSON object with six string fields and a list of
 * categories. fromJson reads the keys in any order into local nullable variables, skips unknown
 * keys, and builds the object only after the closing brace, throwing if any key holds an explicit
 * null or is absent. toJson writes all seven keys in a fixed order. Both directions share the name
 * options and the two delegate adapters, which the constructor obtains once from the given Moshi
 * instance.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RemoteConsentInformationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConsentInformation>() {
    /**
     * The position of each name here is the index selectName returns: 0 is language and 6 is
     * categories. Any reordering must be mirrored in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "title",
        "description", "accept_all", "save_settings", "always_active", "categories")
    /**
     * A single String adapter serves all six string fields, even though it is looked up under the
     * name language.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "language")
    /**
     * Built from a parameterized List type so that each element is read and written through
     * Moshi's adapter for RemoteConsentCategory.
     */
    private val listOfRemoteConsentCategoryAdapter: JsonAdapter<List<RemoteConsentCategory>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            RemoteConsentCategory::class.java),
            emptySet(), "categories")

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("RemoteConsentInformation")
            .append(')') }

    override fun fromJson(reader: JsonReader): RemoteConsentInformation {
        reader.beginObject()
        var language: String? = null
        var consentTitle: String? = null
        var description: String? = null
        var acceptAll: String? = null
        var saveSettings: String? = null
        var alwaysActive: String? = null
        var categories: List<RemoteConsentCategory>? = null
        while (reader.hasNext()) {
            // A name not in options yields -1. A repeated key simply overwrites the earlier value
            // in its local variable.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would fall out of
                    // step with the object; for example, {"extra":1} is ignored entirely.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once with unexpectedNull, which is reported
                // separately from a key that is absent.
                0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                1 -> consentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
                    reader)

                // The Kotlin name acceptAll and the JSON name accept_all are both passed so the
                // error can identify the field either way.
                3 -> acceptAll = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptAll", "accept_all", reader)
                4 -> saveSettings = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "saveSettings",
                    "save_settings", reader
                )

                5 -> alwaysActive =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alwaysActive", "always_active",
                        reader)

                6 -> categories = listOfRemoteConsentCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categories",
                    "categories", reader
                )
            }
        }
        reader.endObject()
        // Every property is required. The first absent key in this order is the one reported, so
        // an empty object fails on language.
        return RemoteConsentInformation(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            title = consentTitle ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            acceptAll = acceptAll ?: throw Util.missingProperty("acceptAll", "accept_all", reader),
            saveSettings = saveSettings ?: throw Util.missingProperty("saveSettings", "save_settings", reader),
            alwaysActive = alwaysActive ?: throw Util.missingProperty("alwaysActive", "always_active", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConsentInformation?) {
        // Null input throws here rather than writing a JSON null; a nullSafe wrapper must handle
        // nullable values before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("accept_all")
        stringAdapter.toJson(writer, value_.acceptAll)
        writer.name("save_settings")
        stringAdapter.toJson(writer, value_.saveSettings)
        writer.name("always_active")
        stringAdapter.toJson(writer, value_.alwaysActive)
        writer.name("categories")
        listOfRemoteConsentCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
