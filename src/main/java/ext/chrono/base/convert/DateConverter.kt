/*
 * Turns a ThreeTen Instant into a java.util.Date through DateTimeUtils.
 */
package ext.chrono.base.convert

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import java.util.Date

object DateConverter {
    @JvmStatic
    fun toDate(instant: Instant): Date = DateTimeUtils.toDate(instant)
}
