package category

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category as CategoriesDatabase keeps it: one row per category of the tree, linked to its
 * parent by id (null at the top level), with its level and its place among its siblings.
 */
@Entity(tableName = "categories")
data class Category(
    @PrimaryKey
    val id: String,
    val name: String?,
    val url: String?,
    val doi: String?,
    val level: Int,
    @ColumnInfo(name = "sort_index")
    val sortIndex: Int,
    @ColumnInfo(name = "parent_id")
    val parentId: String?
)
