package vendor.time.calendar

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** A date and time of day in the device's zone, as the server writes offer dates. */
class CalendarDate(private val dateTime: LocalDateTime) {

    /**
     * Compares the local fields only; zones play no part.
     */
    fun isAfter(other: CalendarDate): Boolean = dateTime.isAfter(other.dateTime)

    /**
     * Inside a daylight-saving gap the time is moved forward. In an overlap the earlier offset is
     * used.
     */
    fun toInstant(): Instant = dateTime.atZone(ZoneId.systemDefault()).toInstant()

    companion object {
        @JvmStatic
        fun now(): CalendarDate = CalendarDate(LocalDateTime.now())
    }
}
