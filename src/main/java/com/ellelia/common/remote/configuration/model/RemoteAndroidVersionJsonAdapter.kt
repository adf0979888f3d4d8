/*
 * Moshi adapter that reads and writes RemoteAndroidVersion as a JSON object with one required
 * "android" field. The nested value goes through the adapter Moshi supplies for RemoteAppVersion.
 * fromJson scans the keys, skips unknown ones, and throws if the field is null or absent. toJson
 * writes the field back under the same name.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteAndroidVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteAndroidVersion>() {
  /**
   * selectName returns the position in this list, so "android" maps to 0 and any other name maps
   * to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val remoteAppVersionAdapter: JsonAdapter<RemoteAppVersion> =
      moshi.adapter(RemoteAppVersion::class.java, emptySet(), "androidVersion")

  /**
   * The capacity fits the text exactly: 21 characters for "GeneratedJsonAdapter(", 20 for the
   * class name and 1 for ")" make 42.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RemoteAndroidVersion").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteAndroidVersion {
    var androidVersion: RemoteAppVersion? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "android" appears twice, the later value overwrites the earlier one.
        0 -> androidVersion = remoteAppVersionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("androidVersion", "android", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteAndroidVersion(
        androidVersion = androidVersion ?: throw Util.missingProperty("androidVersion", "android",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteAndroidVersion?) {
    // A null value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    remoteAppVersionAdapter.toJson(writer, value.androidVersion)
    writer.endObject()
  }
}
