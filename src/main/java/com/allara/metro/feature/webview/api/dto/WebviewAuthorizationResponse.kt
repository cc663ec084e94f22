package com.allara.metro.feature.webview.api.dto

/** The backend's answer to a [WebviewAuthorizationRequest]: its nonce and the page's one-time code. */
class WebviewAuthorizationResponse {
    /**
     * Both fields stay null until the answer's JSON fills them.
     */
    var nonce: String? = null
    var code: String? = null
}
