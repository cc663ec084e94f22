/*
 * Holds a coupon reward's type and display text. It is parcelable for Android, and the nested
 * converter turns it into a JSON string and back through Gson.
 */
package com.allara.metro.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.Gson

data class CouponReward(var type: String? = null,
                        var displayValue: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type and then displayValue, the same order createFromParcel reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(displayValue)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<CouponReward> = object : Creator<CouponReward> {
            override fun createFromParcel(parcel: Parcel): CouponReward {
                // A null displayValue is read back as empty text, the field's default.
                return CouponReward(parcel.readString(), parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<CouponReward?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CouponRewardConverter {

        fun convertToDatabaseValue(entityProperty: CouponReward): String =
                Gson().toJson(entityProperty)

        /**
         * A JSON string without displayValue leaves it at its empty default, because the class has
         * a no-argument constructor.
         */
        fun convertToEntityProperty(databaseValue: String): CouponReward =
                Gson().fromJson(databaseValue, CouponReward::class.java)
    }

}
