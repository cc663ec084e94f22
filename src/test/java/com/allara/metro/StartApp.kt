package com.allara.metro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

/**
 * The start command (see README): MetroApplication from the manifest, with the backend stand-in, then
 * the launcher activity, or the activity named by -Dactivity=<class> (with -Dsection=<id>, a tab); prints the texts on screen and
 * writes target/start.png. Not a test: surefire only picks it up when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class StartApp {
    companion object {
        /**
         * Runs when the class loads, before Robolectric creates the app, so the app reads this
         * backend's URL.
         */
        init {
            System.setProperty("metro.api.url", BackendServer().start())
        }
    }

    @Test
    fun start() {
        // Started by hand, as the manifest's providers would be on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "metro.mobile.androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "metro.mobile.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        // -Dactivity wins. Otherwise the package must have a launcher intent, or the !! throws.
        val intent = System.getProperty("activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // -Dsection=<AppSectionType id> opens a tab of the navigation screen as a deep link would (1001 flyer,
        // 1002 coupons, 1003 list, 1004 dashboard).
        System.getProperty("section")?.let { intent.putExtra("deep_link_app_section_id", it.toInt()) }
        // -Dstore=<id>: the store the store detail shows.
        System.getProperty("store")?.let { intent.putExtra("store_id", it.toLong()) }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("START application=${app.javaClass.name} activity=${activityClass.name}")
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        // About one second of idling and sleeping, so background loads post their results before
        // the screen is read.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val activity = controller.get()
        printTexts(activity.window.decorView)
        val decor = activity.window.decorView
        // setup has laid out the decor at the configured size. 411x731 dp at xhdpi (2x) gives
        // 822x1462 px.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The target folder must exist, or the stream cannot be opened.
        val png = File("target", "start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden view hides its whole subtree, so no text under it is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("START text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
