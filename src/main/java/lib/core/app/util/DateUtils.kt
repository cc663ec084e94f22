package lib.core.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    private const val FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /** True when the date is before now; a missing date never passes. */
    @JvmStatic
    fun isPast(date: Date?): Boolean = date != null && date.before(Date())

    @JvmStatic
    fun formatDate(date: Date?): String? = date?.let { SimpleDateFormat(FORMAT, Locale.US).format(it) }

    /**
     * Null gives null, but an unreadable string throws ParseException.
     */
    @JvmStatic
    fun parseDate(value: String?): Date? = value?.let { SimpleDateFormat(FORMAT, Locale.US).parse(it) }
}
