/*
 * Converts between JSON objects and LocalConsentInformation in the same way as the category
 * adapter. It reads six string fields and one list. The list is handed to a
 * List<LocalConsentCategory> adapter from Moshi, which in turn resolves LocalConsentCategory and
 * its tools, so a bad nested value fails this whole parse. Missing or null required keys throw,
 * unknown keys are skipped, and toJson writes the seven keys in a fixed order.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LocalConsentInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalConsentInformation>() {
  /**
   * Indices 0 to 6 here must match the when branches; JSON names are snake_case, not the Kotlin
   * property names.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("language", "title", "description", "accept_all", "save_settings",
      "always_active", "categories")

  /**
   * One String adapter handles all six text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * Element type is kept through Types.newParameterizedType so Moshi resolves the
   * LocalConsentCategory adapter for list entries.
   */
  private val listOfLocalConsentCategoryAdapter: JsonAdapter<List<LocalConsentCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalConsentCategory::class.java),
      emptySet(), "categories")

  /**
   * 45 is exactly the length of the result: 21 + 23 characters of class name + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LocalConsentInformation").append(')') }

  public override fun fromJson(reader: JsonReader): LocalConsentInformation {
    var language: String? = null
    var title: String? = null
    var description: String? = null
    var acceptAll: String? = null
    var saveSettings: String? = null
    var alwaysActive: String? = null
    var categories: List<LocalConsentCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // Errors name both the Kotlin property (acceptAll) and the JSON key (accept_all) so either
        // can be traced.
        3 -> acceptAll = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptAll",
            "accept_all", reader)
        4 -> saveSettings = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saveSettings",
            "save_settings", reader)
        5 -> alwaysActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alwaysActive",
            "always_active", reader)
        // A null categories value throws, but an empty array is accepted and yields an empty list.
        6 -> categories = listOfLocalConsentCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must precede skipValue; skipping only the value would leave the reader
          // positioned on the unknown name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order: an input lacking both title and categories reports title.
    return LocalConsentInformation(
        language = language ?: throw Util.missingProperty("language", "language", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        acceptAll = acceptAll ?: throw Util.missingProperty("acceptAll", "accept_all", reader),
        saveSettings = saveSettings ?: throw Util.missingProperty("saveSettings", "save_settings", reader),
        alwaysActive = alwaysActive ?: throw Util.missingProperty("alwaysActive", "always_active", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  /**
   * Writing a null value throws; nullable use needs nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: LocalConsentInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    // Keys are written with their snake_case JSON names so output parses back through fromJson.
    writer.name("accept_all")
    stringAdapter.toJson(writer, value_.acceptAll)
    writer.name("save_settings")
    stringAdapter.toJson(writer, value_.saveSettings)
    writer.name("always_active")
    stringAdapter.toJson(writer, value_.alwaysActive)
    writer.name("categories")
    listOfLocalConsentCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
