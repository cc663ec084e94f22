/*
 * Pairs each snackbar style with its icon.
 */
package com.allara.metro.model.enums

import androidx.annotation.DrawableRes
import metro.mobile.R

enum class SnackBarType(val id: Int,
                        @DrawableRes val iconRes: Int){
    CHECK(0, R.drawable.vc_snackbar_check),
    CLOCK(1, R.drawable.vc_snackbar_clock),
    CROSS(1, R.drawable.vc_snackbar_cross),
    NETWORK(2, R.drawable.vc_snackbar_network);

    companion object {
        /**
         * CLOCK and CROSS both use id 1, so findById(1) returns CLOCK. An unknown id gives CHECK.
         */
        fun findById(id: Int): SnackBarType = values().find { it.id == id } ?: SnackBarType.CHECK
    }
}
