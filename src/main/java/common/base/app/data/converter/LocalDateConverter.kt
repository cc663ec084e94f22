/*
 * Converts between LocalDate and its ISO-8601 text. parse throws a DateTimeParseException on text
 * that is not a valid date.
 */
package common.base.app.data.converter

import org.threeten.bp.LocalDate

/** Stores a date as ISO-8601 TEXT ("2024-03-07"). */
class LocalDateConverter {
    fun convertToDatabaseValue(entityProperty: LocalDate): String = entityProperty.toString()

    fun convertToEntityProperty(databaseValue: String): LocalDate = LocalDate.parse(databaseValue)
}
