package com.allara.metro.feature.webview.dto

import android.content.Context
import com.allara.metro.AppPreferences
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.model.entities.Store
import core.common.app.AppConfig
import core.tracking.analytics.events.ScreenEvent

/** The site's pages that the app opens in its authenticated web view, with their tracking names. */
enum class AuthenticatedUrl(private val path: String, private val pageName: String) {
    /**
     * The first argument is the URL segment, the second the tracking name: LOGIN for store 42
     * opens <base>/<language>/login?storeId=42, with one slash trimmed from the base.
     */
    LOGIN("login", "/android/login"),
    CREATE_ACCOUNT("create-account", "/android/create-account"),
    CREATE_CARD("create-card", "/android/create-card");

    /** The page in the app's language, on the site of the backend, for the store when one is chosen. */
    fun getUrl(context: Context, store: Store?): String? =
        "%s/%s/%s".format(AppConfig.apiBaseUrl.trimEnd('/'), AppPreferences.getInstance(context).language, path) +
            (store?.let { "?storeId=${it.storeId}" } ?: "")

    /**
     * Reports the view under pageName, not path, with the web view activity as source.
     */
    fun sendScreenEvent() = ScreenEvent(pageName).send(AuthenticatedWebViewActivity::class.java)
}
