package app.core.base.util

import android.content.Context
import com.allara.metro.model.entities.Store

/** The name shown for a flyer item: its short description, trimmed. */
object ItemNameFormatter {
    /**
     * Only the short description is used; null gives "".
     */
    @JvmStatic
    fun format(context: Context, shortDescription: String?, store: Store?): String = shortDescription?.trim().orEmpty()
}
