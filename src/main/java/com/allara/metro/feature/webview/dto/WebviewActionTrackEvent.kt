/*
 * Carries a tracked event with grouped user properties, which properties() flattens into one array
 * that is empty when there are none.
 */
package com.allara.metro.feature.webview.dto

class WebviewActionTrackEvent : WebviewAction() {

    var event: EventInfo? = null

    var userProperties: List<List<String>>? = null

    /**
     * Joins the groups in order, so [[a, b], [c]] gives [a, b, c].
     */
    fun properties(): Array<String> =
            userProperties?.flatten()?.toTypedArray() ?: arrayOf()

}
