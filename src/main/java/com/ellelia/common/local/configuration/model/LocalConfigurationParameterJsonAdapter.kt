/*
 * Maps LocalConfigurationParameter to and from a JSON object with the string keys type and value,
 * and one String adapter handles both. fromJson reads the keys in any order, requires both to be
 * present and non-null, and returns a new instance. toJson rejects a null parameter and always
 * writes type, then value.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
class LocalConfigurationParameterJsonAdapter(moshi: Moshi) : JsonAdapter<LocalConfigurationParameter>() {
  /**
   * Positions 0 and 1 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun toJson(writer: JsonWriter, value: LocalConfigurationParameter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalConfigurationParameter {
    var type: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Errors report the property as value__ but the JSON key as value.
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalConfigurationParameter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LocalConfigurationParameter").append(')')
  }
}
