/*
 * Converts between JSON objects and LocalConsentCategory by streaming. fromJson walks the object's
 * names, matches each against a fixed options table by index, and passes each value to a delegate
 * adapter fetched from the Moshi instance at construction. Fields start as null and are filled as
 * keys appear, so key order in the input does not matter, and a key seen twice keeps its last
 * value. toJson writes all five fields in a fixed order through the same delegates.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LocalConsentCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalConsentCategory>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "toggleable", "tools")

  /**
   * One String adapter serves id, title and description; the last argument only names the field
   * for Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "toggleable")

  /**
   * A parameterized type is needed because List erases its element type, so Moshi could not find
   * the LocalConsentTool adapter from List::class alone.
   */
  private val listOfLocalConsentToolAdapter: JsonAdapter<List<LocalConsentTool>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalConsentTool::class.java),
      emptySet(), "tools")

  /**
   * The capacity of 42 equals the length of the finished text: 21 for the prefix, 20 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LocalConsentCategory").append(')') }

  public override fun fromJson(reader: JsonReader): LocalConsentCategory {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var toggleable: Boolean? = null
    var tools: List<LocalConsentTool>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once; a key that never appears is reported later by
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> toggleable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggleable",
            "toggleable", reader)
        4 -> tools = listOfLocalConsentToolAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tools", "tools", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are tolerated: both the name and its whole value, including nested
          // objects, are consumed so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so {"id":"a","title":"t"} fails on
    // description first.
    return LocalConsentCategory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        toggleable = toggleable ?: throw Util.missingProperty("toggleable", "toggleable", reader),
        tools = tools ?: throw Util.missingProperty("tools", "tools", reader)
    )
  }

  /**
   * A null value is rejected here rather than written as JSON null; callers must wrap this adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: LocalConsentCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("toggleable")
    booleanAdapter.toJson(writer, value_.toggleable)
    writer.name("tools")
    listOfLocalConsentToolAdapter.toJson(writer, value_.tools)
    writer.endObject()
  }
}
