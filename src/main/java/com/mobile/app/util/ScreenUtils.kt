package com.mobile.app.util

import android.content.Context
import metro.mobile.R

object ScreenUtils {
    /** The side padding of a pager whose pages are a voucher wide, centred on the screen. */
    fun pageWidth(context: Context): Int {
        val screen = context.resources.displayMetrics.widthPixels
        val voucher = context.resources.getDimensionPixelSize(R.dimen.voucher_width)
        // Example: a 1080 px screen with a 900 px voucher gives 90 px. The result is 0 when the
        // voucher is wider than the screen.
        return maxOf(0, (screen - voucher) / 2)
    }
}
