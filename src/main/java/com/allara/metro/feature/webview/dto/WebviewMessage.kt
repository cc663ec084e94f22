/*
 * Describes a message with its severity, text, visual kind and duration; the defaults are a
 * success toast with a duration of 3000.
 */
package com.allara.metro.feature.webview.dto

class WebviewMessage : WebviewAction() {

    var type: WebviewMessageType = WebviewMessageType.SUCCESS

    var text: String = ""

    var visual: WebViewMessageVisualType = WebViewMessageVisualType.TOAST

    var duration: Long = 3000L

}
