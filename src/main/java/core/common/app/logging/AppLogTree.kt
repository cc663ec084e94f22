package core.common.app.logging

import android.util.Log
import timber.log.Timber

/** Sends the app's log lines, and the stack traces of logged errors, to the system log. */
class AppLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "Metro", message)
    }
}
