package com.allara.metro.feature.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebView
import app.common.core.feature.Redirection

/** Where the app goes after the web view; read back from extra "REDIRECTION". */
fun Intent.addRedirection(redirection: Redirection): Intent = putExtra("REDIRECTION", redirection)

/** A script can only be injected with JavaScript on. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.prepareForScriptInjection() {
    // JavaScript stays on for every later page in this WebView.
    settings.javaScriptEnabled = true
}
