package shared.util.log

import common.support.util.DIUtils
import timber.log.Timber

/** The app's side of the Dialog Insight store and log. */
object DialogInsightLog {
    fun storeValue(key: String, value: String?) = DIUtils.saveValue(key, value)

    /**
     * Goes to Timber under its own tag, not through DIUtils.
     */
    fun logInfo(message: String) = Timber.tag("DialogInsight").i(message)

    fun logDebug(message: String) = DIUtils.log(message)
}
