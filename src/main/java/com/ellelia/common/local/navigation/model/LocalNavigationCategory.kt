/*
 * Room row for one navigation category, with its whole entry list kept in a single column.
 */
package com.ellelia.common.local.navigation.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * The composite key lets one order id have a separate row for each language and login state.
 */
@Entity(tableName = "categories", primaryKeys = ["order_id", "logged_in", "language"])
data class LocalNavigationCategory(
    @ColumnInfo(name = "order_id") val orderId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "language") val language: String,
    @ColumnInfo(name = "logged_in") val loggedIn: Boolean,
    @ColumnInfo(name = "entries") val entries: List<LocalNavigationEntry>,
    @ColumnInfo(name = "created_at") val createdAt: Date
)
