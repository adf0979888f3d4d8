/*
 * Moshi adapter for RemoteAppVersion that reads the "mandatory" and "preferred" strings and tracks
 * which ones were present in a bit mask. When both keys are present, the public constructor is
 * called directly. Otherwise a reflected synthetic constructor applies the Kotlin defaults for the
 * missing fields. toJson always writes both keys.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemoteAppVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteAppVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mandatory", "preferred")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "mandatory")

  /**
   * Reflective lookup of the defaults constructor is cached here after first use. Volatile makes
   * the stored reference visible to other threads. Concurrent first calls may each look it up, but
   * they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RemoteAppVersion>? = null

  /**
   * Length is 21 for "GeneratedJsonAdapter(", 16 for the class name and 1 for ")", which makes 38.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RemoteAppVersion").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteAppVersion {
    var mandatory: String? = null
    var preferred: String? = null
    // Each cleared bit marks a parameter that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mandatory = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mandatory", "mandatory", reader)
          // Clearing bit 0 turns the mask from -1 into -2.
          mask = mask and 1.inv()
        }
        1 -> {
          preferred = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("preferred", "preferred", reader)
          // Clearing bit 1 as well takes -2 to -4.
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both low bits are cleared, so both fields were read and the casts cannot meet null.
    if (mask == -4) {
      return RemoteAppVersion(
          mandatory = mandatory as String,
          preferred = preferred as String
      )
    }
    // Missing values fall back to the defaults of the synthetic constructor
    val constructor: Constructor<RemoteAppVersion> = this.constructorRef
        ?: RemoteAppVersion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: with only "mandatory" present, the mask is -3 because bit 1 is still set. The
    // constructor then ignores the null passed for preferred, uses the default instead, and keeps
    // the read mandatory value. The trailing null fills the marker parameter.
    return constructor.newInstance(mandatory, preferred, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value: RemoteAppVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written even when they hold the empty default, so the output always has both
    // fields.
    writer.beginObject()
    writer.name("mandatory")
    stringAdapter.toJson(writer, value.mandatory)
    writer.name("preferred")
    stringAdapter.toJson(writer, value.preferred)
    writer.endObject()
  }
}
