package app.common.core.feature.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity

/**
 * Injects the app's script into every loaded page. A page that fails to load is loaded again once
 * (with a new authorization); a second failure asks the user to retry or leave.
 */
class AuthenticatedWebViewClient(private val activity: AuthenticatedWebViewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        // A page that finishes loading resets the count, so every later failure gets one retry
        // again.
        activity.retryCount = 0
        AuthenticatedWebViewActivity.injectJavascript(activity)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
        // Failures of images or scripts are ignored; only the page itself is retried.
        if (!request.isForMainFrame) return
        // Post-increment: with MAX_RETRIES at 1, the first failure (count 0) reloads and the
        // second shows the dialog.
        if (activity.retryCount++ < MAX_RETRIES) {
            activity.loadAuthenticatedPage()
        } else {
            activity.showNetworkErrorDialog()
        }
    }

    companion object {
        const val MAX_RETRIES = 1
    }
}
