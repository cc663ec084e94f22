/*
 * Parses a date or a date-time into a CalendarDate.
 */
package lib.core.app.util

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeParseException
import vendor.time.calendar.CalendarDate

/** Reads the server's offer dates ("2024-03-07" or "2024-03-07T08:00:00"); null when unreadable. */
object DateParser {
    @JvmStatic
    fun parse(value: String?): CalendarDate? {
        if (value.isNullOrBlank()) return null
        return try {
            // Text without a 'T' is read as a plain date at midnight, so 2023-11-30 gives
            // 2023-11-30T00:00.
            CalendarDate(if (value.contains('T')) LocalDateTime.parse(value) else LocalDate.parse(value).atStartOfDay())
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
