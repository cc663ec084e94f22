/*
 * Holds a schedule id and a from/to string pair for each weekday from Sunday to Saturday. Every
 * field is nullable, and the times are kept as given, with no parsing.
 */
package com.allara.metro.model.dto

class ScheduleDTO {
    var scheduleId: String? = null
    var sundayFrom: String? = null
    var sundayTo: String? = null
    var mondayFrom: String? = null
    var mondayTo: String? = null
    var tuesdayFrom: String? = null
    var tuesdayTo: String? = null
    var wednesdayFrom: String? = null
    var wednesdayTo: String? = null
    var thursdayFrom: String? = null
    var thursdayTo: String? = null
    var fridayFrom: String? = null
    var fridayTo: String? = null
    var saturdayFrom: String? = null
    var saturdayTo: String? = null
}
