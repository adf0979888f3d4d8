/*
 * Converts LocalAppVersion to and from a JSON object whose keys are exactly the strings mandatory
 * and preferred. fromJson walks the object and matches each name against a precomputed options
 * table, while toJson writes both fields in a fixed order. Both fields share one String adapter.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
class LocalAppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<LocalAppVersion>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is mandatory and 1 is preferred.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mandatory", "preferred")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mandatory")

  override fun toJson(writer: JsonWriter, value: LocalAppVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mandatory")
    stringAdapter.toJson(writer, value.mandatory)
    writer.name("preferred")
    stringAdapter.toJson(writer, value.preferred)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalAppVersion {
    var mandatory: String? = null
    var preferred: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails later, at construction.
        0 -> mandatory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mandatory",
            "mandatory", reader)
        1 -> preferred = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferred",
            "preferred", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, because each match overwrites the local
    // variable.
    return LocalAppVersion(
        mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
        preferred = preferred ?: throw Util.missingProperty("preferred", "preferred", reader)
    )
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LocalAppVersion").append(')')
  }
}
