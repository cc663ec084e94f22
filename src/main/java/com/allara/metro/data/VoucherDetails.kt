package com.allara.metro.data

import androidx.annotation.DrawableRes

/** What a voucher card shows besides its number and barcode: a message, an image on top, and whether its amount shows. */
class VoucherDetails(
    val message: CharSequence?,
    @DrawableRes val topImage: Int = 0,
    val showReward: Boolean = true
)
