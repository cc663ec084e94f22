package app.common.core.util

import android.content.Context
import com.allara.metro.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeParseException

/**
 * Dates use the app's language with the country CA; for example, fr gives fr_CA.
 */
object DateFormatUtils {
    /** The date in the given pattern, in the app's language; empty when there is no date. */
    @JvmStatic
    fun formatDate(context: Context, date: Date?, pattern: String): String =
        date?.let { SimpleDateFormat(pattern, Locale(AppPreferences.getInstance(context).language, "CA")).format(it) }.orEmpty()
}

/** Reads an ISO-8601 date ("2024-03-07T00:00:00-05:00" or "2024-03-07"); null when absent or unreadable. */
fun String?.toDate(): Date? {
    // Blank strings count as absent.
    if (isNullOrBlank()) return null
    return try {
        // A full date-time keeps its own offset.
        DateTimeUtils.toDate(OffsetDateTime.parse(this).toInstant())
    } catch (e: DateTimeParseException) {
        try {
            // A date alone means midnight in the device's time zone.
            DateTimeUtils.toDate(LocalDate.parse(this).atStartOfDay(ZoneId.systemDefault()).toInstant())
        } catch (e: DateTimeParseException) {
            // Any other format gives null rather than throwing.
            null
        }
    }
}
