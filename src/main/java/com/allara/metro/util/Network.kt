package com.allara.metro.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.StringRes

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** Whether the app holds a text for a string resource (also known as ResourceChecker.hasResource). */
object NetworkChecker {
    @JvmStatic
    fun isAvailable(context: Context, @StringRes resId: Int): Boolean =
        resId != 0 && runCatching { context.resources.getString(resId) }.getOrNull()?.isNotEmpty() == true
}
