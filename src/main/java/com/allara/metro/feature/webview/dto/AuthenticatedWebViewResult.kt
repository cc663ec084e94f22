package com.allara.metro.feature.webview.dto

import android.content.Intent

/** What AuthenticatedWebViewActivity returned: success, the page it showed, and whether the user had a card then. */
class AuthenticatedWebViewResult(val ok: Boolean, val data: Intent?) {

    /**
     * Null without an intent, or when the "URL" extra is not an AuthenticatedUrl.
     */
    val url: AuthenticatedUrl?
        get() = data?.getSerializableExtra("URL") as? AuthenticatedUrl

    /**
     * False when no intent came back.
     */
    fun alreadyHadACard(): Boolean = data?.getBooleanExtra("HAD_CARD", false) ?: false
}
