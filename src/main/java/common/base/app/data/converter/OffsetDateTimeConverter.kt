package common.base.app.data.converter

import org.threeten.bp.OffsetDateTime

/** Stores a date-time with its offset as ISO-8601 TEXT. */
class OffsetDateTimeConverter {
    /**
     * Seconds are left out when they are zero; parse reads either form.
     */
    fun convertToDatabaseValue(entityProperty: OffsetDateTime): String = entityProperty.toString()

    fun convertToEntityProperty(databaseValue: String): OffsetDateTime = OffsetDateTime.parse(databaseValue)
}
