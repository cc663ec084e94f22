/*
 * Carries registration name, email and three opt-in flags, and is Parcelable so it can pass
 * between Android components. writeToParcel and createFromParcel must handle fields in one order:
 * three strings, then three ints.
 */
package com.allara.metro.model.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Consent card register request DTO
 */
class ConsentCardRegisterRequestDTO(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var optinLoyalty: Boolean = false,
    var optinMetro: Boolean = false,
    var optinMetroPartner: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        // Booleans are written as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (optinLoyalty) 1 else 0)
        parcel.writeInt(if (optinMetro) 1 else 0)
        parcel.writeInt(if (optinMetroPartner) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConsentCardRegisterRequestDTO> {
        /**
         * Reads in exactly the write order; reordering either side would shift values into the
         * wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): ConsentCardRegisterRequestDTO {
            return ConsentCardRegisterRequestDTO(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                optinLoyalty = parcel.readInt() != 0,
                optinMetro = parcel.readInt() != 0,
                optinMetroPartner = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConsentCardRegisterRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
