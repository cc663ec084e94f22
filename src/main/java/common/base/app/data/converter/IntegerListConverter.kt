package common.base.app.data.converter

/** Stores a list of integers as one comma-separated TEXT column; an empty list is "". */
class IntegerListConverter {

    fun convertToDatabaseValue(entityProperty: List<Int>): String = entityProperty.joinToString(",")

    /**
     * Blank parts are skipped, so "" gives an empty list. A part that is not a number throws
     * NumberFormatException.
     */
    fun convertToEntityProperty(databaseValue: String): List<Int> =
        databaseValue.split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
}
