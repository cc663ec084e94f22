package app.common.core.util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

object ResourceUtils {

    /** Whether the string resource exists in the app's resources. */
    @JvmStatic
    fun hasString(context: Context, @StringRes id: Int): Boolean = try {
        // The string is read only to see whether the lookup throws.
        context.getString(id)
        true
    } catch (e: Resources.NotFoundException) {
        false
    }
}
