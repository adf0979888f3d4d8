/*
 * Stores dates as epoch milliseconds, e.g. Date(0) becomes 0 and 0 reads back as Date(0).
 */
package converters

import androidx.room.TypeConverter
import java.util.Date

/** Room's conversion of dates to and from their millisecond timestamps. */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date): Long = date.time

    @TypeConverter
    fun fromTimestamp(timestamp: Long): Date = Date(timestamp)

    /**
     * Not annotated, so Room ignores it; it is a direct-call alias.
     */
    fun toDate(timestamp: Long): Date = fromTimestamp(timestamp)
}
