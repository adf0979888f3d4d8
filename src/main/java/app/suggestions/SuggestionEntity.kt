package app.suggestions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A recent search as Room keeps it: one row per query, so saving a query again replaces its row
 * and only moves its time.
 */
@Entity(tableName = "suggestions")
data class SuggestionEntity(
    @PrimaryKey
    val name: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Date
)
