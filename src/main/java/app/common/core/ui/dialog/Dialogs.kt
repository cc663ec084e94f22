/*
 * Wraps AlertDialog in two builders: set the fields, then call show, which builds and displays the
 * dialog in the app's Dialog style and returns it. A null action only closes the dialog when its
 * button is tapped.
 */
package app.common.core.ui.dialog

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import metro.mobile.R

/** The app's dialogs: a question with accept and cancel buttons, and an alert with one button. */
object Dialogs {

    class ConfirmBuilder {
        var title: String? = null
        var body: String? = null
        var acceptText: String? = null
        var cancelText: String? = null
        var acceptAction: (() -> Unit)? = null
        var cancelAction: (() -> Unit)? = null

        /**
         * When cancelable is false, back and outside taps do not close the dialog, so the user
         * must tap one of the buttons.
         */
        fun show(activity: Activity, cancelable: Boolean): Dialog = AlertDialog.Builder(activity, R.style.Dialog)
            .setTitle(title)
            .setMessage(body)
            .setPositiveButton(acceptText) { _, _ -> acceptAction?.invoke() }
            .setNegativeButton(cancelText) { _, _ -> cancelAction?.invoke() }
            .setCancelable(cancelable)
            .show()
    }

    class AlertBuilder {
        var title: String? = null
        var message: String? = null
        var actionText: String? = null
        var action: (() -> Unit)? = null

        fun show(activity: Activity, cancelable: Boolean): Dialog = AlertDialog.Builder(activity, R.style.Dialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(actionText) { _, _ -> action?.invoke() }
            .setCancelable(cancelable)
            .show()
    }
}
