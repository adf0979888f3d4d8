/*
 * Converts RemoteCarProductData to and from JSON with Moshi. It matches the three keys by their
 * position in a prepared options table and hands each value to one shared String adapter. Reading
 * collects the values into nullable locals and builds the object only after the JSON object ends.
 * Writing emits the keys in a fixed order.
 */
package com.ellelia.app.model.car

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class RemoteCarProductDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteCarProductData>() {
    /**
     * Order matters here: selectName returns 0, 1 or 2 by position in this table, and the branches
     * in fromJson rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seoUrl", "articleNumber",
            "productName")

    /**
     * One String adapter serves all three fields because each field is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "seoUrl")

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RemoteCarProductData").append(')') }

    public override fun fromJson(reader: JsonReader): RemoteCarProductData {
        var seoUrl: String? = null
        var articleNumber: String? = null
        var productName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null value for any known key throws at once, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> seoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoUrl",
                        "seoUrl", reader)
                1 -> articleNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("articleNumber", "articleNumber", reader)
                2 -> productName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productName", "productName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared fail here, so for example {"seoUrl":"a","articleNumber":"b"}
        // throws missingProperty for productName.
        return RemoteCarProductData(
            seoUrl = seoUrl ?: throw Util.missingProperty("seoUrl", "seoUrl", reader),
            articleNumber = articleNumber ?: throw Util.missingProperty("articleNumber", "articleNumber", reader),
            productName = productName ?: throw Util.missingProperty("productName", "productName", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteCarProductData?) {
        // A null value is rejected with an exception rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seoUrl")
        stringAdapter.toJson(writer, value_.seoUrl)
        writer.name("articleNumber")
        stringAdapter.toJson(writer, value_.articleNumber)
        writer.name("productName")
        stringAdapter.toJson(writer, value_.productName)
        writer.endObject()
    }
}
