/*
 * Tells the two store banners apart by map pin and by in-range title.
 */
package com.allara.metro.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import metro.mobile.R

enum class StoreBannerType(val id: Int,
                           @DrawableRes val pinRes: Int,
                           @StringRes val storeInRangeTitleRes: Int) {

    NORMAL(1, R.drawable.pin_metro, R.string.store_in_range_title),
    PLUS(2, R.drawable.pin_metro_plus, R.string.store_in_range_title_plus);

    companion object {
        /**
         * Returns PLUS only for id 2. Id 1 and any unknown id return NORMAL.
         */
        @JvmStatic
        fun findById(id: Int): StoreBannerType = values().find { it.id == id } ?: StoreBannerType.NORMAL
    }
}
