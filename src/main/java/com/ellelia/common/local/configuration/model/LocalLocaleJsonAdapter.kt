package com.ellelia.common.local.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalLocaleJsonAdapter(moshi: Moshi) : JsonAdapter<LocalLocale>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "string")

  override fun toJson(writer: JsonWriter, value_: LocalLocale?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalLocale {
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalLocale(
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
    )
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LocalLocale").append(')')
  }
}
