/*
 * Lists message severities; each SerializedName fixes the Gson JSON name to the constant's exact
 * spelling.
 */
package com.allara.metro.feature.webview.dto

import com.google.gson.annotations.SerializedName

enum class WebviewMessageType {

    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("WARNING")
    WARNING,

    @SerializedName("ERROR")
    ERROR

}
