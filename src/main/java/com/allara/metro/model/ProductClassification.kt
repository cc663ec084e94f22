/*
 * A product category with a name and an icon path. It is parcelable for Android, and iconUrl asks
 * ImageUrls to build the icon's address from the path.
 */
package com.allara.metro.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import common.base.app.util.ImageUrls

class ProductClassification(var name: String? = null,
                            var iconPath: String? = null) : Parcelable {

    fun iconUrl() = ImageUrls.buildImageUrl(iconPath)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name and then iconPath; createFromParcel reads them back in that same order, so the
     * two orders must stay matched.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(iconPath)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<ProductClassification> = object : Creator<ProductClassification> {
            override fun createFromParcel(parcel: Parcel): ProductClassification {
                return ProductClassification(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductClassification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
