/*
 * Lets Room store a category's entry list as one JSON string and read it back, with both
 * directions going through one shared Moshi adapter.
 */
package com.ellelia.common.local.navigation.model

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
// Moshi Type Converter
class LocalNavigationEntryTypeConverter {

    /**
     * Built once on first use, then reused by both converter methods.
     */
    private val adapter by lazy {
        val moshi = Moshi.Builder()
            .add(
                KotlinJsonAdapterFactory()
            )
            .build()
        val type = Types.newParameterizedType(List::class.java, LocalNavigationEntry::class.java)
        moshi.adapter<List<LocalNavigationEntry>>(type)
    }

    @TypeConverter
    fun fromEntryList(value: List<LocalNavigationEntry>): String {
        return adapter.toJson(value)
    }

    @TypeConverter
    fun toEntryList(value: String): List<LocalNavigationEntry> {
        // The non-null assertion throws if the parsed result is null.
        return adapter.fromJson(value)!!
    }
}
