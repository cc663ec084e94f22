package com.allara.metro.util

import android.content.Context

/**
 * Example: a 1080 px wide screen gives 108 px of padding.
 */
object ContextUtils {
    /** The side padding of a carousel pager: a tenth of the screen width, where the next page shows. */
    fun pagerPadding(context: Context): Int = context.resources.displayMetrics.widthPixels / 10
}
