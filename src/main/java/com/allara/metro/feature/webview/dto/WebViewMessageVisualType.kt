package com.allara.metro.feature.webview.dto

import com.google.gson.annotations.SerializedName

/** How a [WebviewMessage] is shown. */
enum class WebViewMessageVisualType {
    /**
     * The names fix the JSON values, so renaming a constant keeps them.
     */
    @SerializedName("TOAST")
    TOAST,

    @SerializedName("SNACKBAR")
    SNACKBAR
}
