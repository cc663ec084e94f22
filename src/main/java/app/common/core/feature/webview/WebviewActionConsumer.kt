/*
 * Turns each action from the page's bridge into one effect on AuthenticatedWebViewActivity:
 * closing it, refreshing the session, showing a message, tracking, opening a link, logging out or
 * marking unsaved changes. Session refreshes are added to the activity's disposables, so they end
 * with the screen.
 */
package app.common.core.feature.webview

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.client.main.core.TrackingEvent
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.feature.webview.dto.WebViewMessageVisualType
import com.allara.metro.feature.webview.dto.WebviewAction
import com.allara.metro.feature.webview.dto.WebviewActionClose
import com.allara.metro.feature.webview.dto.WebviewActionLogout
import com.allara.metro.feature.webview.dto.WebviewActionNotifyPendingChanges
import com.allara.metro.feature.webview.dto.WebviewActionOpenView
import com.allara.metro.feature.webview.dto.WebviewActionRefreshCache
import com.allara.metro.feature.webview.dto.WebviewActionTrackEvent
import com.allara.metro.feature.webview.dto.WebviewMessage
import com.allara.metro.feature.webview.dto.WebviewMessageType
import com.allara.metro.model.enums.SnackBarType
import com.allara.metro.util.SnackBarBuilder
import core.common.app.service.AnalyticsService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import timber.log.Timber

/** Does what each bridge message of the page asks, on the main thread. */
class WebviewActionConsumer(private val activity: AuthenticatedWebViewActivity) : Consumer<WebviewAction> {

    override fun accept(action: WebviewAction) {
        // An action type not listed here does nothing; a tracking or open-view action with no
        // event or URL is ignored.
        when (action) {
            is WebviewActionClose -> activity.finishWithSuccess()
            is WebviewActionRefreshCache -> activity.compositeDisposable +=
                (action.session?.let(activity.userSessionService::onSessionRefreshFromApi) ?: Completable.complete())
                    .subscribe({}, { Timber.tag(TAG).e(it) })
            is WebviewMessage -> show(action)
            is WebviewActionTrackEvent -> action.event?.let {
                // A missing category or label is sent as an empty string, together with the
                // action's extra properties.
                AnalyticsService.track(TrackingEvent(it.category.orEmpty(), it.label.orEmpty()), *action.properties())
            }
            is WebviewActionOpenView -> action.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            is WebviewActionLogout -> activity.userSessionService.logout()
            is WebviewActionNotifyPendingChanges -> activity.dirty = action.pendingChanges
        }
    }

    private fun show(message: WebviewMessage) {
        // A visual other than these two shows nothing.
        when (message.visual) {
            // A duration over 2000 ms gives a long toast, and 2000 or less a short one, so 3000
            // gives LENGTH_LONG.
            WebViewMessageVisualType.TOAST -> Toast.makeText(activity, message.text,
                if (message.duration > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
            WebViewMessageVisualType.SNACKBAR -> SnackBarBuilder(activity, activity).apply {
                // This when is an expression over the message type, so adding a type to the enum
                // requires a branch here before the code compiles.
                type = when (message.type) {
                    WebviewMessageType.SUCCESS -> SnackBarType.CHECK
                    WebviewMessageType.WARNING -> SnackBarType.CLOCK
                    WebviewMessageType.ERROR -> SnackBarType.CROSS
                }
                setMessage(message.text)
            }.show()
        }
    }

    companion object {
        /**
         * Tags the log entries of failed session refreshes.
         */
        private const val TAG = "WebviewActionConsumer"
    }
}
