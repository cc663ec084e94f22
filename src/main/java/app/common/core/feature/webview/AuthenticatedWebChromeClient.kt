/*
 * Replaces the page's alert() with the app's one-button dialog, which only its button can close.
 */
package app.common.core.feature.webview

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.common.core.ui.dialog.Dialogs
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import metro.mobile.R

/** Shows the page's alert() as the app's own alert dialog. */
class AuthenticatedWebChromeClient(private val activity: AuthenticatedWebViewActivity) : WebChromeClient() {

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        Dialogs.AlertBuilder().apply {
            this.message = message
            actionText = activity.getString(R.string.generic_close)
            action = { result.confirm() }
        }.show(activity, false)
        // Returning true tells the web view the alert is handled; the page waits until the button
        // calls confirm.
        return true
    }
}
