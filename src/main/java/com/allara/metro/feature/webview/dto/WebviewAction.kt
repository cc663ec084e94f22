package com.allara.metro.feature.webview.dto

import com.allara.metro.model.dto.RefreshTokenResponseDTO

/** A message a web page posts to one of the app's bridges (JSON, read with Gson). */
open class WebviewAction

/** The page is done: the screen closes with success. */
class WebviewActionClose : WebviewAction()

/** The user's data changed on the site: [session] is the account as it is now. */
class WebviewActionRefreshCache : WebviewAction() {
    /**
     * Null when the message carries no session.
     */
    var session: RefreshTokenResponseDTO? = null
}

/** A message to show the user; the page posts the [WebviewMessage] itself. */
typealias WebviewActionShowMessage = WebviewMessage

/** A link to open outside the web view: an app deep link or another site. */
class WebviewActionOpenView : WebviewAction() {
    /**
     * Null when the page sends no url.
     */
    var url: String? = null
}

/** The user signed out on the site. */
class WebviewActionLogout : WebviewAction()

/** The page holds changes not yet saved (or no longer does), so back asks before leaving. */
class WebviewActionNotifyPendingChanges : WebviewAction() {
    /**
     * Defaults to true, so a message without the field counts as having pending changes.
     */
    var pendingChanges: Boolean = true
}
