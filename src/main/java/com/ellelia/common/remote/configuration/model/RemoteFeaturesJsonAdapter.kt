/*
 * Converts RemoteFeatures to and from a JSON object with a main map and a versions object.
 * fromJson tracks in a bit mask whether main appeared. If it did, the primary constructor is
 * called directly. If not, a reflective constructor taking the mask is used so that main falls
 * back to its declared empty-map default. That constructor is looked up on first need and cached
 * in a volatile field. versions is required in both paths, and toJson always writes both keys.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RemoteFeaturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteFeatures>() {
    /**
     * Index 0 is main and index 1 is versions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("main", "versions")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, String::class.java), emptySet(), "main")
    private val remoteAndroidVersionAdapter: JsonAdapter<RemoteAndroidVersion> =
        moshi.adapter(RemoteAndroidVersion::class.java, emptySet(), "versions")
    /**
     * Volatile, so a constructor cached by one thread is visible to others. A race between threads
     * costs at most a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteFeatures>? = null

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("RemoteFeatures")
            .append(')') }

    override fun fromJson(reader: JsonReader): RemoteFeatures {
        var main: Map<String, String>? = null
        var versions: RemoteAndroidVersion? = null
        reader.beginObject()
        // Bit 0 stays set while "main" is absent, so its default value is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    main = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main",
                        reader)

                    // Clears bit 0, so the mask becomes -2, and only after a non-null map has been
                    // assigned.
                    mask0 = mask0 and 0x1.inv()
                }

                // versions has no default and no mask bit; its absence is caught when the object
                // is constructed.
                1 -> versions = remoteAndroidVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "versions",
                    "versions", reader
                )
            }
        }
        reader.endObject()
        // A mask of -2 means main was read, and the cast holds because bit 0 is cleared only after
        // main is assigned.
        return if (mask0 == 0x1.inv()) {
            @Suppress("UNCHECKED_CAST")
            RemoteFeatures(
                main = main as Map<String, String>,
                versions = versions ?: throw Util.missingProperty("versions", "versions", reader)
            )
        } else {
            // Synthetic constructor that fills in defaults for the fields flagged in the mask.
            val localConstructor: Constructor<RemoteFeatures> = this.constructorRef ?:
            RemoteFeatures::class.java.getDeclaredConstructor(Map::class.java,
                    RemoteAndroidVersion::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The mask is still -1 here, so main is passed as null and the constructor substitutes
            // the empty map; for example, {"versions":{…}} yields main = emptyMap().
            localConstructor.newInstance(
                main,
                versions ?: throw Util.missingProperty("versions", "versions", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteFeatures?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main")
        // main is always written, as {} when the map is empty.
        mapOfStringStringAdapter.toJson(writer, value_.main)
        writer.name("versions")
        remoteAndroidVersionAdapter.toJson(writer, value_.versions)
        writer.endObject()
    }
}
