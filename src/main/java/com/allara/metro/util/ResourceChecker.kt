package com.allara.metro.util

import android.content.Context
import androidx.annotation.StringRes

/** Whether the app holds a text for a string resource. */
object ResourceChecker {
    /**
     * 0 is never a valid resource. A missing resource counts as absent rather than throwing, and
     * so does an empty text.
     */
    @JvmStatic
    fun hasResource(context: Context, @StringRes resId: Int): Boolean =
        resId != 0 && runCatching { context.resources.getString(resId) }.getOrNull()?.isNotEmpty() == true
}
