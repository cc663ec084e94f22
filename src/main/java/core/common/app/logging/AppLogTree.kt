package core.common.app.logging

import android.util.Log
import com.allara.metro.logging.WrappedHttpException
import com.allara.metro.logging.WrappedHttpException400
import com.allara.metro.logging.WrappedHttpException401
import com.allara.metro.logging.WrappedHttpException403
import com.allara.metro.logging.WrappedHttpException404
import com.allara.metro.logging.WrappedHttpException500
import com.allara.metro.logging.WrappedHttpException502
import com.allara.metro.logging.WrappedHttpException503
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException
import timber.log.Timber

/**
 * Sends the app's log lines, and the stack traces of logged errors, to the system log; a logged HTTP error is
 * recorded with Crashlytics in the class of its status code, so that reports group failures by code.
 */
class AppLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Every priority is printed; lines without a tag use "Metro".
        Log.println(priority, tag ?: "Metro", message)
        // Only HTTP errors are recorded; other throwables only reach the system log.
        if (t is HttpException) {
            // The wrappers need a non-null message.
            val msg = t.message.orEmpty()
            // Each code has its own exception class so reports group by code. Any other code falls
            // back to the base class.
            FirebaseCrashlytics.getInstance().recordException(when (t.code()) {
                400 -> WrappedHttpException400(msg, t)
                401 -> WrappedHttpException401(msg, t)
                403 -> WrappedHttpException403(msg, t)
                404 -> WrappedHttpException404(msg, t)
                500 -> WrappedHttpException500(msg, t)
                502 -> WrappedHttpException502(msg, t)
                503 -> WrappedHttpException503(msg, t)
                else -> WrappedHttpException(msg, t)
            })
        }
    }
}
