/*
 * Tests the push-analytics path of the app: Firebase messages, token changes, connectivity changes
 * and contact identity. Results are checked through what the CalsaToSdk instance records in posted
 * and submitted, through the stored DIUtils values and through DIManager's state. init sets the
 * network status to 1, which the connectivity test shows to be the connected value. waitFor polls
 * up to 100 times, draining the main looper and sleeping 50 ms between tries, and waits for work
 * that finishes on other threads.
 */
package com.allara.metro.service.calsato

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.allara.metro.MetroApplication
import com.allara.metro.data.receiver.CalsaToNotificationReceiver
import com.calsato.dianalytics2.center.fcm.DIFirebaseMessagingService
import com.calsato.dianalytics2.model.push.ApplicationLaunchesPushModel
import com.calsato.dianalytics2.model.push.PushReceptionsPushModel
import com.calsato.dianalytics2.model.push.SetTokenPushModel
import com.calsato.dianalytics2.model.push.UpdateContactPushModel
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.marketing.sdk.CalsaToSdk
import common.support.util.DIUtils
import core.common.app.service.SessionHolder
import core.hub.manager.DIManager
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class DialogInsightTest {
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    private val sdk = CalsaToSdk.instance()
    private val service = Robolectric.buildService(DIFirebaseMessagingService::class.java).create().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * When value() is null, null.also sleeps and still yields null, so firstNotNullOf moves to the
     * next try; the first non-null value returns at once, and firstNotNullOf throws if no try
     * gives one.
     */
    private fun <T : Any> waitFor(value: () -> T?): T = (1..100).firstNotNullOf { idle(); value() ?: null.also { Thread.sleep(50) } }

    init { DIManager.getInstance().networkStatus = 1 }

    @Test
    fun pushThroughTheLibraryReceiverPostsItsNotificationAndReceptionIdReachesDIManager() {
        // Runs Firebase's init provider under its authority, so Firebase is set up before a
        // message arrives.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "metro.mobile.firebaseinitprovider")
        CalsaToNotificationReceiver.register(app, CalsaToNotificationReceiver())
        // a high-priority message as Google Play services delivers it; Robolectric only records the service start
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("OFSYSReceptionID", "r42").putExtra("title", "Weekly flyer"))
        // The broadcast only records a service start, so its start intent is taken and replayed
        // into a service built here.
        val start = waitFor { shadowOf(app).nextStartedService }
        // startCommand(0, 1) delivers that intent with flags 0 and start id 1, and this handles
        // the message.
        Robolectric.buildService(DIFirebaseMessagingService::class.java, start).create().startCommand(0, 1)
        // Handling has not finished when startCommand returns, so the test polls until exactly one
        // notification has been posted.
        val shown = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull() }
        assertEquals("Weekly flyer", shown.extras.getString(Notification.EXTRA_TITLE))
        // A posted entry is the model's class name followed by its JSON, so the reception report
        // starts with the app id and a Data list whose entry carries the reception id r42.
        assertTrue(sdk.posted.last().startsWith("PushReceptionsPushModel {\"ApplicationId\":\"metro.mobile\",\"Data\":[{"))
        assertTrue("\"OFSYSReceptionID\":\"r42\"" in sdk.posted.last())
        // The receiver's broadcast is expected to be limited to the app's own package.
        assertEquals(app.packageName, shadowOf(app).broadcastIntents.last { it.action == CalsaToNotificationReceiver.ACTION }.`package`)
    }

    @Test
    fun newTokenIsSavedAndRefreshed() {
        // Seeds a previous token under a stored key, so onNewToken has an old token to report.
        DIUtils.saveValue("vCKwYHeI4MFTaRk", "old-token")
        // With a refresh marked as needed, the new token is expected to be both saved and sent.
        DIManager.getInstance().tokenRefreshNeeded = true
        service.onNewToken("new-token")
        assertEquals("new-token", DIUtils.getStoredToken())
        // The replaced token is kept under a second key and sent as oldToken in the
        // SetTokenPushModel.
        assertEquals("old-token", DIUtils.getValue("3dEuiW86ITliPVH"))
        assertTrue(sdk.posted.last().startsWith("SetTokenPushModel {\"ApplicationId\":\"metro.mobile\",\"Token\":\"new-token\",\"oldToken\":\"old-token\""))
    }

    @Test
    fun networkChangeUpdatesNetworkStatusAndSendsWhatWaited() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With no active network, the broadcast sets networkStatus to 2, and a reception id
        // handled in that state posts nothing.
        connectivity.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        assertEquals(2, DIManager.getInstance().networkStatus)
        val sent = sdk.posted.size
        DIManager.handleReceptionId("r7")
        assertEquals(sent, sdk.posted.size)
        // A connected Wi-Fi network sets the status back to 1, and the held reception id r7 is
        // then posted.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        assertEquals(1, DIManager.getInstance().networkStatus)
        assertTrue("\"OFSYSReceptionID\":\"r7\"" in sdk.posted.last())
    }

    @Test
    fun changedIdentityIsSentAndSaved() {
        DIUtils.saveValue("vCKwYHeI4MFTaRk", "token")
        val submitted = sdk.submitted.size
        // The same name twice and then a new one: only changes are submitted, so three resumes
        // give two submissions, Ann and then Bea.
        for (name in listOf("Ann", "Ann", "Bea")) {
            SessionHolder.account!!.firstName = name
            app.calsaToService.onAppResume()
        }
        assertEquals(listOf("Ann", "Bea"), sdk.submitted.drop(submitted).map { it["f_FirstName"] })
        // The token may be set on the contact or, when it is null there, come from DIUtils; either
        // way it must be the seeded one.
        assertEquals("token", sdk.contact.token ?: DIUtils.getStoredToken())
        // The identity saved under di_identity in shared preferences holds the latest name.
        assertTrue("\"firstName\":\"Bea\"" in app.prefs.sharedPreferences.getString("di_identity", "")!!)
        assertTrue(DIManager.getInstance().tokenRefreshNeeded)
    }

    @Test
    fun pushModelsSerializeWithTheirKeys() {
        val gson = Gson()
        // Key names are checked exactly, including oldToken in this model against OldToken in
        // UpdateContactPushModel.
        assertEquals("{\"ApplicationId\":\"a\",\"ContactId\":\"c\",\"Token\":\"t\",\"oldToken\":\"o\",\"Language\":\"fr\"}",
            gson.toJson(SetTokenPushModel("a", "c", "t", "o", "fr")))
        assertEquals("{\"ApplicationId\":\"a\",\"Contact\":{\"f_Language\":\"fr\"},\"Token\":\"t\",\"OldToken\":\"o\",\"Language\":\"fr\",\"Guid\":\"g\"}",
            gson.toJson(UpdateContactPushModel("a", hashMapOf<String, Any>("f_Language" to "fr"), "t", "o", "fr", "g")))
        assertEquals("{\"ApplicationId\":\"a\",\"Data\":[{\"k\":\"v\"}],\"Guid\":\"g\"}",
            gson.toJson(PushReceptionsPushModel("a", arrayListOf(hashMapOf("k" to "v")), "g")))
        val deviceLocale = Locale.getDefault()
        // A Thai locale defaults to the Buddhist calendar, yet Date(0) must still come out as the
        // 1970 date in UTC; the locale is restored right after the model is built, so only the
        // timestamp formatting sees it.
        Locale.setDefault(Locale("th", "TH")) // a Buddhist calendar on the device
        val launches = ApplicationLaunchesPushModel("a", "g", "t", null).apply { setTimeStamp(arrayListOf(Date(0))) }
        Locale.setDefault(deviceLocale)
        assertEquals("{\"ApplicationId\":\"a\",\"Guid\":\"g\",\"Token\":\"t\",\"dtLaunch\":[\"1970.01.01 00:00:00z\"]}", gson.toJson(launches))
    }
}
