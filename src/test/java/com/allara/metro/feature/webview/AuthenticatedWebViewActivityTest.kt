/*
 * Runs the authenticated web view activity against a local backend that serves sign-in, account
 * and card pages and also answers the API. Each test opens the activity the way a fragment would,
 * reads the URL and headers the web view was told to load, fetches those pages itself with OkHttp,
 * and replays the page's postMessage calls through the bridge objects the activity registered.
 * Outcomes are read from the result code and intent, the session holder, shared preferences, and
 * the dialogs, toasts and snack bars shown. The io scheduler runs synchronously during each test,
 * and the server is stopped afterwards.
 */
package com.allara.metro.feature.webview

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.core.feature.Redirection
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.feature.webview.dto.AuthenticatedUrl
import com.allara.metro.feature.webview.dto.AuthenticatedWebViewResult
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.mapper.ModelMapperImpl
import com.allara.metro.service.api.MetroApiClient
import com.google.firebase.provider.FirebaseInitProvider
import core.common.app.service.SessionHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import metro.mobile.R
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** The authenticated web view against the stand-in backend and its sign-in pages (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class AuthenticatedWebViewActivityTest {

    private val server = BackendServer()
    /**
     * The URL goes to the "metro.api.url" property for the app and is also kept for posting forms
     * directly.
     */
    private val baseUrl = server.start().also { System.setProperty("metro.api.url", it) }
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    /**
     * The app's default preferences file, where a failing screen leaves the snack bar that the
     * next screen will show.
     */
    private val prefs = app.getSharedPreferences("${app.packageName}_preferences", 0)

    @Before
    fun setUp() {
        // Makes io work synchronous, so token refreshes and account calls finish before open()
        // returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Creates Firebase's init provider under this authority, so Firebase is initialised as it
        // would be at app start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "metro.mobile.firebaseinitprovider")
    }

    @After
    fun tearDown() {
        // Only the io handler is cleared; other RxJava hooks are left as they are.
        RxJavaPlugins.setIoSchedulerHandler(null)
        // runCatching is used because the failure test stops the server itself.
        runCatching { server.stop() }
    }

    @Test
    fun loginAuthorizesThePageSignsInFromItsMessagesAndLaterRefreshesTheToken() {
        val activity = open(AuthenticatedUrl.LOGIN)
        val web = activity.web()
        val url = Uri.parse(web.lastLoadedUrl)
        assertEquals("/en/login", url.path)
        // These are the extra headers passed to loadUrl; they include a "verification" code that
        // the page requires.
        val headers = web.lastAdditionalHttpHeaders
        val page = fetch(web.lastLoadedUrl, headers)
        assertTrue(page, page.contains("<h1>Sign in</h1>"))
        assertTrue(fetch(web.lastLoadedUrl, headers).contains("Not authorized")) // the code is used once
        // Without the verification header the page is refused as well.
        assertTrue(fetch(web.lastLoadedUrl, headers - "verification").contains("Not authorized"))

        // the page gets the app's script once loaded
        web.webViewClient.onPageFinished(activity.findViewById(R.id.web), web.lastLoadedUrl)
        // The injected script is the asset's bytes in Base64 on a single line, carried inside the
        // loaded URL.
        val script = app.assets.open("js/authenticated_webview.js").readBytes()
        assertTrue(web.lastLoadedUrl.contains(Base64.encodeToString(script, Base64.NO_WRAP)))

        // signing in: the page tracks the event, hands over the session (Alice has no card yet) and closes
        activity.postAll(fetch(baseUrl + "web/login", emptyMap(), "page=${pageId(page)}&email=alice%40example.com&password=alice-pass"))
        assertTrue(activity.userSessionData.isLoggedIn)
        assertFalse(activity.userSessionData.hasCard())
        assertEquals("Metro Plateau", activity.userSessionData.store!!.name) // the stores were refreshed for login
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result is parsed from the intent the activity set, as the calling screen would parse
        // it.
        val result = AuthenticatedWebViewResult(true, shadowOf(activity).resultIntent)
        assertSame(AuthenticatedUrl.LOGIN, result.url)
        assertFalse(result.alreadyHadACard())
        assertSame(Redirection.HOME, shadowOf(activity).resultIntent.getSerializableExtra("REDIRECTION"))
        assertTrue(AuthenticatedWebViewActivity.isLoginResult(2001, Activity.RESULT_OK))

        // signed in: the token is refreshed before the page loads with it, without an authorization
        val token = SessionHolder.account!!.metroToken
        // The token is read before this second open so the refresh can be seen.
        val again = open(AuthenticatedUrl.LOGIN).web()
        assertNotEquals(token, SessionHolder.account!!.metroToken)
        assertEquals("Bearer " + SessionHolder.account!!.metroToken, again.lastAdditionalHttpHeaders["Authorization"])
        // Once signed in, the URL carries no "auth" query parameter; the bearer header authorises
        // the page instead.
        assertNull(Uri.parse(again.lastLoadedUrl).getQueryParameter("auth"))
        assertTrue(fetch(again.lastLoadedUrl, again.lastAdditionalHttpHeaders).contains("Sign out"))
    }

    @Test
    fun bridgeMessagesDoWhatThePageAsks() {
        val activity = open(AuthenticatedUrl.CREATE_ACCOUNT)
        val page = activity.web().let { fetch(it.lastLoadedUrl, it.lastAdditionalHttpHeaders) }
        // The account form's answer signs in with the name given in the form.
        activity.postAll(fetch(baseUrl + "web/account", emptyMap(), "page=${pageId(page)}&firstName=Bob&lastName=Roy&email=bob%40example.com&password=b"))
        assertEquals("Bob", SessionHolder.account!!.firstName)
        // The analytics event text is matched whole, trailing comma included.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "event Account / Account created store," })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // the signed-in user creates a card, which the backend then knows as the account's card
        val cards = open(AuthenticatedUrl.CREATE_CARD)
        val cardPage = cards.web().let { fetch(it.lastLoadedUrl, it.lastAdditionalHttpHeaders) }
        assertTrue(cardPage.contains("<h1>Create a card</h1>"))
        // The card form sends only the page id; the backend issues the card number.
        cards.postAll(fetch(baseUrl + "web/card", emptyMap(), "page=${pageId(cardPage)}"))
        assertEquals("606171000000000000001", cards.userSessionData.cardNumber)
        assertEquals("Your card is ready", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(cards).resultCode)
        // A client on the app's own API manager and session, used to check the backend's view of
        // the new card.
        val api = MetroApiClient(app.apiClientManager, app.userSessionService.accountDao.session as DaoSession, ModelMapperImpl())
        // Reloads the account from the backend, so the card number and points checked below are
        // the backend's.
        app.userSessionService.updateAcccountInfo().blockingAwait()
        assertEquals("606171000000000000001", SessionHolder.account!!.card.cardNumber)
        assertEquals(0, SessionHolder.account!!.card.metroEtMoiPoints)
        assertTrue(api.getVouchers("H2X 1Y4").blockingGet().isEmpty())

        // linking a known card gives its points
        api.linkCard(FidelityProgram.METRO_ET_MOI, "606171123451234567891").andThen(app.userSessionService.updateAcccountInfo()).blockingAwait()
        // linkCard completes before the account is reloaded, so the points read here include those
        // of the linked card.
        assertEquals(1250, SessionHolder.account!!.card.metroEtMoiPoints)

        // the other messages, on a page left open
        val other = open(AuthenticatedUrl.CREATE_ACCOUNT)
        // A page that no earlier message has closed, so several bridges can be posted to in turn.
        other.post("_mobileAppOpenView", """{"url":"https://www.shop.example/terms"}""")
        assertEquals("https://www.shop.example/terms", shadowOf(other).nextStartedActivity.dataString)
        other.post("_mobileAppRefreshCache", """{"session":{"accessToken":"t","refreshToken":"r","cardNumber":"6061 7100"}}""")
        // Spaces in the card number are removed when the session is cached.
        assertEquals("60617100", other.userSessionData.cardNumber)
        other.post("_mobileAppLogout", "{}")
        assertFalse(other.userSessionData.isLoggedIn)
        assertFalse(other.userSessionData.hasCard())
        other.post("_mobileAppShowMessage", """{"type":"ERROR","text":"Try later","visual":"SNACKBAR"}""")
        assertEquals("Try later", other.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        // Text that is not JSON is posted; the test only needs this call not to throw.
        other.post("_mobileAppShowMessage", "not json")

        // pending changes: back asks first; staying keeps the page, and once saved back leaves
        other.post("_mobileAppNotifyForPendingChanges", "{}")
        // Back goes through the dispatcher, as a key press would, so the activity's own callback
        // decides what happens.
        other.onBackPressedDispatcher.onBackPressed()
        assertEquals("Your changes will be lost.", latestDialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(other.isFinishing)
        // Setting pendingChanges to false clears the flag, so the next back leaves at once with
        // RESULT_CANCELED.
        other.post("_mobileAppNotifyForPendingChanges", """{"pendingChanges":false}""")
        other.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
        assertTrue(other.isFinishing)
    }

    @Test
    fun failuresEndWithAnErrorOrAskToRetry() {
        // offline: nothing loads, the next screen gets the network snack bar
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        // The active network is saved and then set to null so the activity sees no connection; it
        // is restored after the offline checks.
        connectivity.setActiveNetworkInfo(null)
        val offline = open(AuthenticatedUrl.LOGIN)
        // The activity ends at once with result code 3, the same code every failure in this test
        // ends with.
        assertEquals(3, shadowOf(offline).resultCode)
        assertNull(offline.web().lastLoadedUrl)
        // The snack bar is stored for the next screen as a flag, type 2 and a title.
        assertTrue(prefs.getBoolean("snack_bar_to_show", false))
        assertEquals(2, prefs.getInt("snack_bar_type", -1))
        assertEquals("No internet connection", prefs.getString("snack_bar_title", null))
        connectivity.setActiveNetworkInfo(network)

        // a page that fails to load is authorized and loaded again once, then the user is asked;
        // a back confirmation before does not stop that question
        val activity = open(AuthenticatedUrl.CREATE_ACCOUNT)
        // Marks unsaved changes so that back shows the confirmation; the negative button dismisses
        // it and keeps the page.
        activity.dirty = true
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val first = activity.web().lastLoadedUrl
        failLoading(activity)
        // On the first failure the page is authorised again, so the loaded URL changes.
        assertNotEquals(first, activity.web().lastLoadedUrl)
        // On the second failure there is no reload; the retry question is shown instead.
        failLoading(activity)
        assertEquals("Check your internet connection and try again.", latestDialogText())
        // dismissed with back, the question is asked again at the next failure
        val asked = ShadowDialog.getLatestDialog().apply { cancel() }
        // The dialog was cancelled rather than answered, so the next failure has to build a new
        // one.
        idle()
        failLoading(activity)
        assertNotSame(asked, ShadowDialog.getLatestDialog())
        assertEquals("Check your internet connection and try again.", latestDialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The negative answer ends the activity with the failure code.
        assertEquals(3, shadowOf(activity).resultCode)

        // a token the backend refuses: failure, and the next screen gets the generic error
        SessionHolder.account!!.apply { metroToken = "old"; metroRefreshToken = "unknown" }
            .also(app.userSessionService.accountDao::insertOrReplace)
        // The refresh token is one the backend does not know, and it was persisted so the activity
        // reads it.
        assertEquals(3, shadowOf(open(AuthenticatedUrl.CREATE_CARD)).resultCode)
        // The snack bar here is type 1 with a generic title, unlike the type 2 network snack bar.
        assertEquals(1, prefs.getInt("snack_bar_type", -1))
        assertEquals("Something went wrong. Please try again.", prefs.getString("snack_bar_title", null))

        // no authorization (backend down): the generic error dialog closes the page with failure
        SessionHolder.account!!.apply { metroToken = null }.also(app.userSessionService.accountDao::insertOrReplace)
        // With no token and no server, authorisation cannot be obtained, so an error dialog
        // appears instead of a page.
        server.stop()
        val down = open(AuthenticatedUrl.CREATE_ACCOUNT)
        val close = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Close", close.text.toString())
        close.performClick()
        idle()
        assertEquals(3, shadowOf(down).resultCode)
    }

    /** Starts the web view as a screen's fragment does, and lets its first answers arrive. */
    private fun open(url: AuthenticatedUrl): AuthenticatedWebViewActivity {
        // A plain host activity with a headless fragment added by tag, so that start() can launch
        // for a result from a fragment.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        AuthenticatedWebViewActivity.start(fragment, url, Redirection.HOME)
        // The shadow host recorded the started intent, which is reused to build the activity under
        // test.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // Idling lets the first queued answers reach the screen before the test reads it.
        return Robolectric.buildActivity(AuthenticatedWebViewActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Shadow of the WebView, which records the last loadUrl call with its headers and keeps the
     * registered JavaScript interfaces.
     */
    private fun AuthenticatedWebViewActivity.web() = shadowOf(findViewById<WebView>(R.id.web))

    /** Posts each bridge message that the page's script posts. */
    private fun AuthenticatedWebViewActivity.postAll(html: String) =
        Regex("(_mobileApp\\w+)\\.postMessage\\('([^']*)'\\)").findAll(html).forEach { post(it.groupValues[1], it.groupValues[2]) }

    /**
     * The bridge name must start with _mobileApp and its argument must be single-quoted JSON with
     * no quote inside, or the regex finds no match. Each bridge is called directly, as the page's
     * JavaScript would call it, and then the main looper is idled so the posted work runs.
     */
    private fun AuthenticatedWebViewActivity.post(bridge: String, json: String) {
        (web().getJavascriptInterface(bridge) as AuthenticatedWebViewActivity.WebviewActionBridge<*>).postMessage(json)
        idle()
    }

    private fun failLoading(activity: AuthenticatedWebViewActivity) {
        // A main-frame GET for the last loaded URL, as the WebView would report it; the error
        // itself is passed as null.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(activity.web().lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        activity.web().webViewClient.onReceivedError(activity.findViewById(R.id.web), request, null)
        idle()
    }

    /**
     * Sends a GET, or a POST of the url-encoded form when one is given, with the given headers,
     * and returns the body text. A missing body throws.
     */
    private fun fetch(url: String, headers: Map<String, String>, form: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(url).headers(Headers.of(headers)).apply {
            form?.let { post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), it)) }
        }.build()).execute().body()!!.string()

    /**
     * Reads the hidden "page" field of a served form; the posts in these tests send it back with
     * their fields.
     */
    private fun pageId(html: String) = Regex("name=\"page\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]

    /**
     * Reads the message view of the last dialog shown.
     */
    private fun latestDialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
