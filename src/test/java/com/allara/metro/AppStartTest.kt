/*
 * Robolectric tests of the application's start-up work. They cover the loaded account in the
 * database and the session, the version bookkeeping in the default shared preferences, the locale
 * picked from the language preference, and cancelling HTTP calls once the app leaves the
 * foreground. Robolectric creates the application and runs its onCreate before each test body.
 * prefs is the default preferences file the application itself reads.
 */
package com.allara.metro

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.RuntimeEnvironment
import core.common.app.service.SessionHolder
import core.common.app.service.locale.LocaleContextWrapper
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The cast needs the manifest's application to be MetroApplication, whose services the tests
     * reach directly.
     */
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    private val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    @Test
    fun startLoadsAccount21IntoDatabaseAndSession() {
        // Account 21 must be present both in the in-memory session and in the account table.
        assertEquals(21L, SessionHolder.account!!.id)
        assertEquals(21L, app.userSessionService.accountDao.load(21L).id)
        assertEquals("2.2.14", prefs.getString("last app version", null))
    }

    @Test
    fun storedVersionStepsToCurrentOnce() {
        // An old version and a near one take the same upgrade path. In both, the version is raised
        // to the current one and the timestamp and checked flag are reset to 0 and false.
        for (stored in listOf("0.0.0", "2.2.12")) {
            prefs.edit().putString("last app version", stored).putLong("stored timestamp", 99).putBoolean("version checked", true).commit()
            app.onCreate()
            assertEquals("2.2.14", prefs.getString("last app version", null))
            assertEquals(0L, prefs.getLong("stored timestamp", -1))
            assertFalse(prefs.getBoolean("version checked", true))
        }
        // Once the stored version is current, a further onCreate must leave the values as set, 99
        // and true.
        prefs.edit().putLong("stored timestamp", 99).putBoolean("version checked", true).commit()
        app.onCreate()
        assertEquals(99L, prefs.getLong("stored timestamp", -1))
        assertTrue(prefs.getBoolean("version checked", false))
    }

    @Test
    fun languagePreferenceChoosesCanadianLocale() {
        prefs.edit().putString("language", "fr").commit()
        assertEquals(Locale.CANADA_FRENCH, LocaleContextWrapper.wrap(app).resources.configuration.locales[0])
        // Creating a configuration context applies the same preference, so a blank Configuration
        // also comes back fr-CA.
        assertEquals(Locale.CANADA_FRENCH, app.createConfigurationContext(Configuration()).resources.configuration.locales[0])
        prefs.edit().putString("language", "en").commit()
        assertEquals(Locale.CANADA, app.createConfigurationContext(Configuration()).resources.configuration.locales[0])
        prefs.edit().remove("language").commit()
        // With the preference removed and a German default locale, the result is still fr-CA, not
        // the device locale.
        Locale.setDefault(Locale.GERMANY)
        assertEquals(Locale.CANADA_FRENCH, LocaleContextWrapper.wrap(app).resources.configuration.locales[0])
    }

    @Test
    fun leavingTheForegroundCancelsPendingApiCalls() {
        // Setting up the startup and Firebase providers runs their initializers as a real launch
        // would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "metro.mobile.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "metro.mobile.firebaseinitprovider")
        // The bound socket never answers, so the call stays in flight until something cancels it;
        // use closes the socket afterwards.
        ServerSocket(0).use { silent ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            val call = app.apiClientManager.okHttpClient.newCall(Request.Builder().url("http://127.0.0.1:${silent.localPort}/").build())
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) {}
            })
            // Pausing and stopping the only activity moves the app to the background.
            activity.pause().stop()
            // Idling the main looper for a second lets delayed background work run before the
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            assertTrue(call.isCanceled())
            assertTrue(prefs.getBoolean("menu state", false))
        }
    }
}
