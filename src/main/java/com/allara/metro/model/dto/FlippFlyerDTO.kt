/*
 * Holds one flyer as described by a JSON API, with SerializedName mapping snake_case keys onto the
 * fields. Validity dates stay as strings and are parsed again on each access. Two helpers turn
 * those dates into a localized range. Parcelable is implemented by hand: writeToParcel and
 * createFromParcel must keep the same field order, and that order matches the constructor
 * parameters.
 */
package com.allara.metro.model.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.common.core.util.DateFormatUtils
import app.common.core.util.toDate

import com.google.gson.annotations.SerializedName

import metro.mobile.R

data class FlippFlyerDTO(
    var id: Int = 0,
    @SerializedName("external_display_name") var name: String? = null,
    var validFrom: String? = null,
    var validTo: String? = null,
    @SerializedName("first_page_thumbnail_400h_url") var thumbnailUrl: String? = null,
    @SerializedName("flyer_type") var type: String? = null,
    @SerializedName("sfml_url") var sfmlUrl: String? = null
) : Parcelable {

    /**
     * The !! throws NullPointerException when toDate returns null, so a missing or unparsable
     * validFrom fails at this point rather than later.
     */
    val validFromDate get() = validFrom.toDate()!!

    val validToDate get() = validTo.toDate()!!

    fun getFormattedDate(context: Context): String {
        // The start omits the year and the end includes it, so a range shows its year once.
        val from = DateFormatUtils.formatDate(context, validFrom.toDate(), "d MMM")
        val to = DateFormatUtils.formatDate(context, validTo.toDate(), "d MMM yyyy")
        return String.format(context.getString(R.string.date_range), from, to)
    }

    fun getValidFormattedDate(context: Context): String {
        val from = DateFormatUtils.formatDate(context, validFrom.toDate(), "d MMM")
        val to = DateFormatUtils.formatDate(context, validTo.toDate(), "d MMM yyyy")
        // Formats the dates exactly as getFormattedDate does and differs only in the template
        // string.
        return String.format(context.getString(R.string.flyer_detail_label_current), from, to)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reads in createFromParcel follow this exact order; reordering either side swaps values
        // between fields.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(validFrom)
        parcel.writeString(validTo)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(type)
        parcel.writeString(sfmlUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FlippFlyerDTO> {
        override fun createFromParcel(parcel: Parcel): FlippFlyerDTO {
            return FlippFlyerDTO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FlippFlyerDTO?> {
            return arrayOfNulls(size)
        }
    }
}
