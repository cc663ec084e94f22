package com.allara.metro.feature.webview.dto

/** The analytics event of a [WebviewActionTrackEvent]. */
class EventInfo {
    /**
     * Either stays null when the page leaves it out.
     */
    var category: String? = null
    var label: String? = null
}
