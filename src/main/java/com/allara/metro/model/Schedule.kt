/*
 * Holds a week of opening and closing times as strings, one pair per day. The same `hours` array
 * drives three things: the lookups by Calendar day, writing to a Parcel (which the private
 * constructor reads back in the same order), and the Gson conversion to and from a single database
 * string value.
 */
package com.allara.metro.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.Gson
import java.util.Calendar
import org.threeten.bp.DayOfWeek

/** Opening hours of a store or service for each day of the week, as the server writes them. */
class Schedule() : Parcelable {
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

    /**
     * Index 0 is scheduleId, and the day pairs follow from Sunday, so Calendar day d opens at
     * index 2d-1 and closes at 2d. For example, Calendar.MONDAY (2) gives 3 and 4, which are
     * mondayFrom and mondayTo; the lookups expect days 1..7.
     */
    private val hours: Array<String?>
        get() = arrayOf(scheduleId, sundayFrom, sundayTo, mondayFrom, mondayTo, tuesdayFrom, tuesdayTo, wednesdayFrom,
            wednesdayTo, thursdayFrom, thursdayTo, fridayFrom, fridayTo, saturdayFrom, saturdayTo)

    /**
     * Reads fields in exactly the order writeToParcel writes `hours`; reordering either side
     * shifts every value into the wrong field.
     */
    private constructor(parcel: Parcel) : this() {
        scheduleId = parcel.readString()
        sundayFrom = parcel.readString(); sundayTo = parcel.readString()
        mondayFrom = parcel.readString(); mondayTo = parcel.readString()
        tuesdayFrom = parcel.readString(); tuesdayTo = parcel.readString()
        wednesdayFrom = parcel.readString(); wednesdayTo = parcel.readString()
        thursdayFrom = parcel.readString(); thursdayTo = parcel.readString()
        fridayFrom = parcel.readString(); fridayTo = parcel.readString()
        saturdayFrom = parcel.readString(); saturdayTo = parcel.readString()
    }

    /** Opening time on a [Calendar] day (Calendar.SUNDAY..Calendar.SATURDAY). */
    fun getStartTimeFrom(day: Int): String? = hours[2 * day - 1]

    /** Closing time on a [Calendar] day (Calendar.SUNDAY..Calendar.SATURDAY). */
    fun getEndTimeFrom(day: Int): String? = hours[2 * day]

    override fun writeToParcel(out: Parcel, flags: Int) {
        hours.forEach { out.writeString(it) }
    }

    override fun describeContents(): Int = 0

    class ScheduleConverter {
        /**
         * `hours` has no backing field, so Gson writes only the fifteen declared string fields.
         */
        fun convertToDatabaseValue(entityProperty: Schedule): String = Gson().toJson(entityProperty)

        fun convertToEntityProperty(databaseValue: String): Schedule = Gson().fromJson(databaseValue, Schedule::class.java)
    }

    /**
     * castToCalendarWeekDay maps ThreeTen's Monday=1..Sunday=7 onto Calendar: % 7 turns Sunday's 7
     * into 0, so Sunday gives 1 and Monday gives 2, matching Calendar.SUNDAY and Calendar.MONDAY.
     */
    companion object {
        @JvmField
        val CREATOR: Creator<Schedule> = object : Creator<Schedule> {
            override fun createFromParcel(parcel: Parcel): Schedule = Schedule(parcel)

            override fun newArray(size: Int): Array<Schedule?> = arrayOfNulls(size)
        }

        /** The [Calendar] day constant of a ThreeTen day of the week. */
        @JvmStatic
        fun castToCalendarWeekDay(day: DayOfWeek): Int = day.value % 7 + Calendar.SUNDAY
    }
}
