package app.common.core.feature.webview

import android.content.Context
import android.net.ConnectivityManager
import app.client.main.ui.common.BaseActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** A web-view screen, injected from the app's graph, whose subscriptions end with it. */
abstract class BaseWebViewActivity : BaseActivity() {
    /**
     * The same container as disposables, so clearing it in onDestroy covers both.
     */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    /**
     * False when there is no active network or no connectivity service.
     */
    @Suppress("DEPRECATION")
    fun hasNetworkConnection(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
