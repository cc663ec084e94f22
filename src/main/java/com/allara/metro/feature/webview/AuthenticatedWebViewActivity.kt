/*
 * Shows a web page in a WebView and reports the outcome to the caller as an activity result. When
 * the page is one of the AuthenticatedUrl pages, it signs the user in to that page first. onCreate
 * sets up the WebView and routes seven JavaScript bridge objects into one PublishSubject, which
 * WebviewActionConsumer drains on the main thread. When offline, onCreate stores a snack bar for
 * the next screen and finishes; otherwise it calls loadAuthenticatedPage, which loads plain pages
 * directly, refreshes the token for signed-in sessions and exchanges an authorization code for
 * everyone else. Every finish method returns the URL, the hadCard flag and the redirection in its
 * result intent.
 */
package com.allara.metro.feature.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.allara.metro.AppPreferences
import com.allara.metro.service.UserSessionData
import core.common.app.service.UserSessionService
import core.common.app.service.api.ApiClientManager
import com.allara.metro.service.api.MetroApiClient
import app.common.core.data.api.MetroAuthenticatedApiClient
import app.grocery.core.service.api.card.CardNumber
import app.common.core.data.api.model.WrappedValue
import com.allara.metro.databinding.ActivityAuthenticatedWebviewBinding
import app.common.core.feature.Redirection
import app.common.core.feature.webview.AuthenticatedWebChromeClient
import app.common.core.feature.webview.AuthenticatedWebViewClient
import app.common.core.feature.webview.BaseWebViewActivity
import app.common.core.feature.webview.WebviewActionConsumer
import app.common.core.feature.webview.api.WebviewApi
import app.common.core.ui.dialog.Dialogs
import app.common.core.util.ResourceUtils

import com.allara.metro.feature.webview.api.dto.WebviewAuthorizationRequest
import com.allara.metro.feature.webview.dto.AuthenticatedUrl
import com.allara.metro.feature.webview.dto.WebviewAction
import com.allara.metro.feature.webview.dto.WebviewActionClose
import com.allara.metro.feature.webview.dto.WebviewActionLogout
import com.allara.metro.feature.webview.dto.WebviewActionNotifyPendingChanges
import com.allara.metro.feature.webview.dto.WebviewActionOpenView
import com.allara.metro.feature.webview.dto.WebviewActionRefreshCache
import com.allara.metro.feature.webview.dto.WebviewActionShowMessage
import com.allara.metro.feature.webview.dto.WebviewActionTrackEvent
import com.allara.metro.model.enums.SnackBarType
import com.allara.metro.util.SnackBarBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

import javax.inject.Inject

import kotlin.reflect.KClass

import metro.mobile.R
import timber.log.Timber

class AuthenticatedWebViewActivity : BaseWebViewActivity() {

    companion object {
        private const val URL = "URL"
        private const val REDIRECTION = "REDIRECTION"
        private const val HAD_CARD = "HAD_CARD"
        /**
         * Request code used by start(fragment, ...) and matched by isLoginResult; start(context,
         * ...) uses startActivity and yields no result.
         */
        private const val REQUEST_CODE_WEBVIEW = 2001
        /**
         * A result code outside RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
         * failed load from the user backing out.
         */
        private const val RESULT_FAILURE = 3
        const val NO_CODE = 0

        @JvmStatic
        fun isLoginResult(requestCode: Int, resultCode: Int): Boolean {
            // True only for this screen's request code with RESULT_OK, which only
            // finishWithSuccess sets; cancel and RESULT_FAILURE both give false.
            return (requestCode == REQUEST_CODE_WEBVIEW && resultCode == Activity.RESULT_OK)
        }

        @JvmStatic
        fun start(fragment: Fragment, url: AuthenticatedUrl, redirection: Redirection) {
            val intent = Intent(fragment.requireContext(), AuthenticatedWebViewActivity::class.java).apply {
                putExtra(URL, url)
            }
            // The redirection goes into the intent and is handed back in every result intent, so
            // the fragment can act on it once the screen ends.
            intent.addRedirection(redirection)
            fragment.startActivityForResult(intent, REQUEST_CODE_WEBVIEW)
        }

        /**
         * Opens a page that is not one of the [AuthenticatedUrl] pages (e.g. a home banner's link), with [query]
         * added to its query and without the user's credentials; this screen shows no title, so [title] is not used.
         */
        @JvmStatic
        fun start(context: Context, title: String, url: String, query: String) {
            val page = Uri.parse(url)
            val data = page.buildUpon().encodedQuery(listOfNotNull(page.encodedQuery, query).joinToString("&")).build()
            // The page goes in the intent data rather than the URL extra, so authenticatedUrl
            // stays null and loadAuthenticatedPage opens it without credentials.
            context.startActivity(Intent(context, AuthenticatedWebViewActivity::class.java).setData(data))
        }

        @JvmStatic
        fun injectJavascript(activity: AuthenticatedWebViewActivity) {
            // Reads assets/js/authenticated_webview.js and Base64-encodes it, then wraps it in a
            // javascript: URL that decodes it with atob and appends it to the page head as a
            // script element. The Base64 form keeps the script's quotes and newlines from breaking
            // the single-quoted string.
            val js = try {
                val fileName = "authenticated_webview.js"
                val script = activity.assets.open("js" + File.separator + fileName, AssetManager.ACCESS_BUFFER)
                    .use { stream -> BufferedReader(InputStreamReader(stream)).readText() }.toByteArray(Charsets.UTF_8)

                "\n    javascript:(function() {" +
                    "\n    var parent = document.getElementsByTagName('head').item(0);" +
                    "\n    var script = document.createElement('script');" +
                    "\n    script.type = 'text/javascript';" +
                    "\n    script.innerHTML = window.atob('" + Base64.encodeToString(script, Base64.NO_WRAP) + "');" +
                    "\n    parent.appendChild(script)" +
                    "\n})()"
            } catch (t: Throwable) {
                // Any failure reading or encoding the asset is logged and leaves js null, so
                // nothing is loaded into the page.
                Timber.tag(AuthenticatedWebViewActivity::class.simpleName).e(t)
                null
            }

            js?.let {
                val web = activity.binding.web
                web.prepareForScriptInjection()
                web.loadUrl(js)
            }
        }
    }

    /**
     * Assigned in onCreate; injectJavascript and onDestroy read it too, and a lateinit read before
     * assignment throws.
     */
    private lateinit var binding: ActivityAuthenticatedWebviewBinding

    /**
     * Taken in loadAuthenticatedPage and returned under HAD_CARD; it stays false on the offline
     * path, which finishes before any load.
     */
    private var hadCard = false
    /**
     * When true, a back press asks for confirmation before finishCancelled.
     */
    var dirty = false

    private val redirection: Redirection by lazy {
        // Falls back to Redirection.NONE when the extra is missing or of another type, as with
        // start(context, ...).
        intent?.getSerializableExtra(REDIRECTION) as? Redirection ?: Redirection.NONE
    }

    @Inject
    lateinit var metroApiClient: MetroApiClient

    @Inject
    lateinit var metroAuthenticatedApiClient: MetroAuthenticatedApiClient

    @Inject
    lateinit var webviewApi: WebviewApi

    @Inject
    lateinit var apiClientManager: ApiClientManager

    @Inject
    lateinit var userSessionData: UserSessionData

    @Inject
    lateinit var userSessionService: UserSessionService

    var retryCount: Int = 0
    /**
     * Each field holds the dialog being shown, so repeated errors open at most one dialog of each
     * kind.
     */
    private var networkErrorDialog: Dialog? = null
    private var errorDialog: Dialog? = null

    /**
     * Bridge calls come in on the WebView's JavaScript thread; this subject hands them to a single
     * subscriber that observes on the main thread.
     */
    private val webviewActions = PublishSubject.create<WebviewAction>()

    /**
     * Enabled from construction, so back never walks WebView history; it ends the screen as
     * cancelled, after a confirmation when dirty.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (dirty) {
                Dialogs.ConfirmBuilder().let { builder ->
                    builder.title = getString(R.string.webview_back_action_dialog_title)
                    builder.body = getString(R.string.webview_back_action_dialog_msg)
                    builder.acceptText = getString(R.string.webview_back_action_dialog_button_ok)
                    builder.cancelText = getString(R.string.webview_back_action_dialog_button_cancel)

                    // Only accepting finishes; dismissing the confirmation leaves the page open as
                    // it is.
                    builder.acceptAction = { finishCancelled() }

                    builder.show(this@AuthenticatedWebViewActivity, true)
                }
            }
            else {
                finishCancelled()
            }
        }
    }

    /**
     * Deletes all web storage and cookies, then flushes the cookie store. It runs before every
     * page load and again in onDestroy.
     */
    fun clearWebData() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().apply {
            removeAllCookies { }
            flush()
        }
    }

    /**
     * The three finish methods differ only in the result code they set: RESULT_CANCELED,
     * RESULT_FAILURE or RESULT_OK.
     */
    fun finishCancelled() {
        val i = Intent().apply {
            putExtra(URL, authenticatedUrl)
            putExtra(HAD_CARD, hadCard)
        }
        i.addRedirection(redirection)

        setResult(Activity.RESULT_CANCELED, i)
        finish()
    }

    fun finishWithFailure() {
        val i = Intent().apply {
            putExtra(URL, authenticatedUrl)
            putExtra(HAD_CARD, hadCard)
        }
        i.addRedirection(redirection)

        setResult(RESULT_FAILURE, i)
        finish()
    }

    fun finishWithSuccess() {
        val i = Intent().apply {
            putExtra(URL, authenticatedUrl)
            putExtra(HAD_CARD, hadCard)
        }
        i.addRedirection(redirection)

        setResult(Activity.RESULT_OK, i)
        finish()
    }

    private val authenticatedUrl by lazy {
        // Null when the screen was opened by start(context, ...), which marks the page as one to
        // open without credentials.
        intent.getSerializableExtra(URL) as? AuthenticatedUrl
    }

    private val targetUrl by lazy {
        (authenticatedUrl?.getUrl(this, userSessionData.store) ?: intent.dataString).orEmpty().let {
            when {
                it.isEmpty() -> ""
                it.startsWith("http://") -> it
                it.startsWith("https://") -> it
                else -> "http://%s".format(it)
            }
        }
    }

    fun loadAuthenticatedPage() {
        // Empty means neither source gave a URL; the error dialog's action then finishes with
        // RESULT_FAILURE.
        if (targetUrl.isNullOrBlank()) {
            showGenericErrorDialog()
            return
        }

        val localTargetUrl = targetUrl

        hadCard = userSessionData.hasCard()

        // Runs on every path, including a retry from the network error dialog, so each attempt
        // starts without the previous web storage and cookies.
        clearWebData()
        // A page that is not one of the sign-in pages (a banner's link) opens as it is, without any credential.
        if (authenticatedUrl == null) {
            binding.web.loadUrl(localTargetUrl)
            return
        }
        // Signed-in path: flatMap waits for onSessionRefreshFromApi to complete on the refreshed
        // token before the page loads with the client's webview headers.
        if (userSessionData.isAuthenticated()) {
            compositeDisposable += metroAuthenticatedApiClient.refreshToken()
                .flatMap { response ->
                    userSessionService.onSessionRefreshFromApi(response)
                        .toSingle { response.accessToken.orEmpty() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val finalUrl = Uri.parse(localTargetUrl).toString()
                        val mutableHeaders = apiClientManager.webviewAdditionalHeaders
                        binding.web.loadUrl(finalUrl, mutableHeaders)
                    },
                    { ex ->
                        Timber.tag(AuthenticatedWebViewActivity::class.simpleName).e(ex)
                        SnackBarBuilder.genericError(this).showDelayed()
                        // Unlike the signed-out path, a refresh error ends the screen at once
                        // instead of showing the error dialog.
                        finishWithFailure()
                    }
                )
        } else {
            // Signed-out path: asks the server for an authorization using the session's card
            // number, store id and loyalty program. A null store leaves storeId and loyaltyProgram
            // null.
            val request = WebviewAuthorizationRequest().apply {
                userSessionData.let { session ->
                    cardNumber = CardNumber().apply {
                        value = session.cardNumber
                    }
                    storeId = session.store?.storeId
                    loyaltyProgram = session.store?.loyaltyProgram
                }
            }

            // Not cancelable, so back cannot dismiss it during the request; doFinally dismisses it
            // on success, error or disposal.
            val loadingDialog = AlertDialog.Builder(this, R.style.Dialog)
                .setView(R.layout.dialog_loading)
                .setCancelable(false)
                .create()
                .apply {
                    show()
                }

            compositeDisposable += webviewApi.getAuthorization(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingDialog.dismiss() }
                .subscribe(
                    { result ->
                        if (result.nonce != request.nonce) {
                            showGenericErrorDialog()
                        } else {
                            val finalUrl = Uri.parse(localTargetUrl).buildUpon()
                                .appendQueryParameter("auth", result.code).build().toString()
                            val mutableHeaders = apiClientManager.webviewAdditionalHeaders.toMutableMap()
                            mutableHeaders["verification"] = request.verificationCode
                            binding.web.loadUrl(finalUrl, mutableHeaders.toMap())
                        }
                    },
                    { ex ->
                        Timber.tag(AuthenticatedWebViewActivity::class.simpleName).e(ex)
                        showGenericErrorDialog()
                    }
                )
        }
    }

    fun showGenericErrorDialog() {
        // Guarded so repeated errors show a single dialog; its only action finishes with
        // RESULT_FAILURE.
        if (errorDialog == null) {
            errorDialog = Dialogs.AlertBuilder().let { builder ->
                builder.title = getString(R.string.error_generic)
                builder.message = ""
                builder.actionText = getString(R.string.generic_close)
                builder.action = { finishWithFailure() }

                builder.show(this@AuthenticatedWebViewActivity, true)
            }
        }
    }

    fun showNetworkErrorDialog() {
        // Cleared by NetworkErrorAction after either button, or when the dialog is cancelled, so a
        // later network error can show the dialog again.
        if (networkErrorDialog == null) {
            networkErrorDialog = Dialogs.ConfirmBuilder().let { builder ->
                builder.title = getString(R.string.webview_network_error_title)
                builder.body = getString(R.string.webview_network_error_msg)
                builder.acceptText = getString(R.string.webview_network_error_try_again_button)
                builder.cancelText = getString(R.string.webview_network_error_cancel_button)

                // Accept reloads from scratch through loadAuthenticatedPage; cancel finishes with
                // RESULT_FAILURE.
                builder.acceptAction = NetworkErrorAction(0, this)
                builder.cancelAction = NetworkErrorAction(1, this)

                builder.show(this, true).apply { setOnCancelListener { networkErrorDialog = null } }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_authenticated_webview, null, false)
        binding = ActivityAuthenticatedWebviewBinding.bind(view)
        setContentView(binding.root)

        backPressCallback.let {
            // Registered with the activity as lifecycle owner, so the dispatcher uses it only
            // while the activity is at least started.
            this.onBackPressedDispatcher.addCallback(this, it)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        with(binding.web) {
            webChromeClient = AuthenticatedWebChromeClient(this@AuthenticatedWebViewActivity)
            webViewClient = AuthenticatedWebViewClient(this@AuthenticatedWebViewActivity)

            // The bridges and injectJavascript need JavaScript; DOM storage is on, and
            // clearWebData wipes it between loads.
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.domStorageEnabled = true
        }

        // BUFFER keeps every posted action until the main thread takes it, and
        // WebviewActionConsumer gets the actions in posting order.
        compositeDisposable += webviewActions.toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                WebviewActionConsumer(this),
                { ex -> Timber.tag(AuthenticatedWebViewActivity::class.simpleName).e(ex) }
            )

        // Each bridge exposes postMessage under its own window name, and the name decides which
        // action class the JSON string is parsed into. For example,
        // window._mobileAppCloseWebview.postMessage(json) queues a WebviewActionClose.
        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionClose::class), "_mobileAppCloseWebview"
        )

        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionRefreshCache::class), "_mobileAppRefreshCache"
        )

        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionShowMessage::class), "_mobileAppShowMessage"
        )

        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionTrackEvent::class), "_mobileAppTrackEvent"
        )

        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionOpenView::class), "_mobileAppOpenView"
        )

        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionLogout::class), "_mobileAppLogout"
        )

        binding.web.addJavascriptInterface(
            WebviewActionBridge({ webviewActions.onNext(it) }, WebviewActionNotifyPendingChanges::class), "_mobileAppNotifyForPendingChanges"
        )

        // Offline: a network snack bar is stored in shared preferences and the screen finishes
        // with failure before any page load or web data clearing.
        if (!hasNetworkConnection(this)) {
            val snackBarType = SnackBarType.NETWORK
            // The title is null when the no-network string resource is absent.
            val errorTitle = if (ResourceUtils.hasString(this, R.string.error_no_network)) getString(R.string.error_no_network) else null

            // Creates the shared AppPreferences instance if no other code has yet.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = AppPreferences(applicationContext)
            }
            val preferences = AppPreferences.instance!!

            // The snack bar is shown by the next screen once this one is finished
            val editor: SharedPreferences.Editor = preferences.sharedPreferences.edit()
            editor.putBoolean("snack_bar_to_show", true)
            editor.putInt("snack_bar_type", snackBarType.id)
            editor.putString("snack_bar_title", errorTitle)
            editor.putString("snack_bar_detail", null)
            editor.putLong("snack_bar_duration", 3000L)
            editor.apply()

            finishWithFailure()
            return
        }

        // On the login page the store list is refreshed in the background; its outcome is only
        // logged, and the page load does not wait for it.
        if (authenticatedUrl == AuthenticatedUrl.LOGIN) {
            val disposable = metroApiClient
                .getStores()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { Timber.tag(AuthenticatedWebViewActivity::class.simpleName).v("Store list is now to up to date") },
                    { ex -> Timber.tag(AuthenticatedWebViewActivity::class.simpleName).e(ex) }
                )
            compositeDisposable += disposable
        }

        loadAuthenticatedPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears web storage and cookies once more when the screen goes away, then releases the
        // WebView.
        clearWebData()
        binding.web.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Sends the page's screen event on every resume, the first included; pages opened without
        // an AuthenticatedUrl send nothing.
        authenticatedUrl?.sendScreenEvent()
    }

    /**
     * Parses a JSON string from the page into an instance of type and passes it to callback. A
     * parse error, a null result (as Gson gives for an empty string) or an exception from callback
     * is caught and logged with the raw payload, so nothing is thrown back into JavaScript.
     */
    class WebviewActionBridge<T : WebviewAction>(val callback: Function1<T, Unit>, val type: KClass<T>) {
        @JavascriptInterface
        fun postMessage(value: String) {
            try {
                val action: T = _gson.value.fromJson(value, type.java)!!
                callback.invoke(action)
            }
            catch (t: Throwable) {
                Timber.tag(AuthenticatedWebViewActivity::class.simpleName).w(t, "Payload could not be parsed in JSON: %s", value)
            }
        }

        /**
         * One Gson per bridge, built on the first message, with adapters for WrappedValue and
         * CardNumber fields.
         */
        private val _gson: Lazy<Gson> = lazy {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(WrappedValue::class.java, WrappedValue.Adapter())
            builder.registerTypeAdapter(CardNumber::class.java, CardNumber.Adapter())
            builder.create()
        }
    }

    /**
     * kind 0 is the retry (accept) button and 1 the cancel button, as wired in
     * showNetworkErrorDialog.
     */
    private class NetworkErrorAction(private val kind: Int, private val activity: AuthenticatedWebViewActivity): Function0<Unit> {
        override fun invoke() {
            when (kind) {
                0 -> {
                    activity.loadAuthenticatedPage()
                    activity.networkErrorDialog = null
                }
                1 -> {
                    activity.finishWithFailure()
                    activity.networkErrorDialog = null
                }
                else -> throw NullPointerException()
            }
        }
    }
}
