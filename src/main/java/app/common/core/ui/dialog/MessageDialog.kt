package app.common.core.ui.dialog

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog

/** A message with a title and one button that closes it and calls [Builder.callback]. */
object MessageDialog {
    class Builder {
        var title: String? = null
        var message: String? = null
        var text: String? = null
        var callback: (() -> Unit)? = null

        /**
         * Unlike Dialogs, this only creates the dialog, so the caller must call show(). No theme
         * is given, so the activity's default alert theme applies.
         */
        fun build(activity: Activity, cancelable: Boolean): Dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(text) { _, _ -> callback?.invoke() }
            .setCancelable(cancelable)
            .create()
    }
}
