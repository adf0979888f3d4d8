/*
 * Room row holding one translated value, unique per key and language tag pair, stamped with its
 * creation time by default.
 */
package com.ellelia.common.local.translation.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(tableName = "translations", primaryKeys = ["key", "language_tag"])
data class LocalTranslation(
    val key: String,
    val value: String,
    @ColumnInfo(name="language_tag")
    val languageTag: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Date = Date()
)
