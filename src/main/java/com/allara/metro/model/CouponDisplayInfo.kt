/*
 * Holds a coupon's French and English tags and a color. It is parcelable, so Android can pass it
 * between components, and the nested converter turns it into a JSON string and back through Gson.
 */
package com.allara.metro.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.Gson

data class CouponDisplayInfo(
        var tagFr: String? = null,
        var tagEn: String? = null,
        var color: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes tagFr, tagEn and color in that order, and createFromParcel reads them back in the
     * same order; changing one order without the other swaps the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagFr)
        out.writeString(tagEn)
        out.writeString(color)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<CouponDisplayInfo> = object : Creator<CouponDisplayInfo> {
            override fun createFromParcel(parcel: Parcel): CouponDisplayInfo {
                return CouponDisplayInfo(parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<CouponDisplayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CouponDisplayInfoConverter {

        /**
         * Builds a new Gson on each call, and Gson leaves null fields out of the JSON by default.
         */
        fun convertToDatabaseValue(entityProperty: CouponDisplayInfo): String =
                Gson().toJson(entityProperty)

        /**
         * Fields missing from the JSON keep their null defaults, because every constructor
         * parameter has a default value.
         */
        fun convertToEntityProperty(databaseValue: String): CouponDisplayInfo =
                Gson().fromJson(databaseValue, CouponDisplayInfo::class.java)
    }

}
