package com.ellelia.common.local.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalLocalizedEndpointJsonAdapter(moshi: Moshi) : JsonAdapter<LocalLocalizedEndpoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "name", "url")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "string")

  override fun toJson(writer: JsonWriter, value_: LocalLocalizedEndpoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalLocalizedEndpoint {
    var locale: String? = null
    var name: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalLocalizedEndpoint(
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LocalLocalizedEndpoint").append(')')
  }
}
