/*
 * Moshi adapter that maps RemoteAppConfiguration to a JSON object with "configuration" and
 * "features" keys. Each nested object is handed to the adapter Moshi provides for its type.
 * fromJson accepts the keys in any order, ignores unrecognised ones, and fails if either value is
 * JSON null or missing. toJson always emits both keys in a fixed order.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteAppConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteAppConfiguration>() {
  /**
   * Indexes match the when branches in fromJson: 0 is configuration, 1 is features, and -1 is
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configuration", "features")

  private val remoteConfigurationAdapter: JsonAdapter<RemoteConfiguration> =
      moshi.adapter(RemoteConfiguration::class.java, emptySet(), "configuration")

  private val remoteFeaturesAdapter: JsonAdapter<RemoteFeatures> =
      moshi.adapter(RemoteFeatures::class.java, emptySet(), "features")

  /**
   * 21 characters for "GeneratedJsonAdapter(", 22 for the class name and 1 for ")" give the exact
   * length of 44.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfiguration").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteAppConfiguration {
    var configuration: RemoteConfiguration? = null
    var features: RemoteFeatures? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, while an absent key is only
        // detected after the object ends.
        0 -> configuration = remoteConfigurationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("configuration", "configuration", reader)
        1 -> features = remoteFeaturesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
            "features", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Configuration is checked first, so if both keys are missing, the error names configuration.
    return RemoteAppConfiguration(
        configuration = configuration ?: throw Util.missingProperty("configuration",
            "configuration", reader),
        features = features ?: throw Util.missingProperty("features", "features", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteAppConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always configuration then features, whatever order the input used.
    writer.beginObject()
    writer.name("configuration")
    remoteConfigurationAdapter.toJson(writer, value.configuration)
    writer.name("features")
    remoteFeaturesAdapter.toJson(writer, value.features)
    writer.endObject()
  }
}
