/*
 * Stand-in for com.yayandroid.locationmanager.LocationManager (com.yayandroid:LocationManager 2.x, not served
 * here), written from LocationProvider's calls: it asks for the location permissions through the host, then takes
 * updates from Android's location service (android.location.LocationManager, which Robolectric shadows) and hands
 * them to the listener. Google Play services' fused provider is not on these machines, so the stand-in always uses
 * the platform providers (GPS, then network) and never shows settings dialogs.
 */
package com.yayandroid.locationmanager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener as PlatformListener
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.listener.LocationListener
import android.location.LocationManager as PlatformLocationManager

class LocationManager private constructor(
    private val context: Context,
    private val activity: WeakReference<Activity>,
    private val fragment: WeakReference<Fragment>,
    val configuration: LocationConfiguration,
    private val listener: LocationListener?
) {
    private val platform = context.getSystemService(Context.LOCATION_SERVICE) as PlatformLocationManager
    private val updates = PlatformListener { listener?.onLocationChanged(it) }
    private var waiting = false

    init {
        configuration.permissionConfiguration().permissionProvider().manager = this
    }

    class Builder(private val context: Context) {
        private var activity: Activity? = null
        private var fragment: Fragment? = null
        private var configuration: LocationConfiguration? = null
        private var listener: LocationListener? = null

        fun activity(activity: Activity) = apply { this.activity = activity }
        fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        fun configuration(configuration: LocationConfiguration) = apply { this.configuration = configuration }
        fun notify(listener: LocationListener) = apply { this.listener = listener }

        fun build(): LocationManager {
            check(activity != null || fragment != null) { "You must set a context to LocationManager." }
            return LocationManager(context.applicationContext, WeakReference(activity), WeakReference(fragment),
                configuration ?: throw IllegalStateException("You must set a configuration object."), listener)
        }
    }

    /** Asks for the permissions if they are missing, else starts location updates. */
    fun get() {
        val permissions = configuration.permissionConfiguration().permissionProvider()
        if (permissions.hasPermission()) {
            listener?.onPermissionGranted(true)
            startUpdates()
        } else {
            listener?.onProcessTypeChanged(ProcessType.ASKING_PERMISSIONS)
            if (!permissions.requestPermissions()) listener?.onLocationFailed(FailType.PERMISSION_DENIED)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != RequestCode.RUNTIME_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            listener?.onPermissionGranted(false)
            startUpdates()
        } else {
            listener?.onLocationFailed(FailType.PERMISSION_DENIED)
        }
    }

    /** No settings or Play services dialogs are shown by the stand-in, so there are no results to handle. */
    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun onResume() {
        if (waiting && configuration.permissionConfiguration().permissionProvider().hasPermission()) startUpdates()
    }

    fun onPause() {
        platform.removeUpdates(updates)
    }

    fun onDestroy() = cancel()

    fun cancel() {
        waiting = false
        platform.removeUpdates(updates)
    }

    @Suppress("MissingPermission")
    private fun startUpdates() {
        val provider = listOf(PlatformLocationManager.GPS_PROVIDER, PlatformLocationManager.NETWORK_PROVIDER)
            .firstOrNull { platform.isProviderEnabled(it) }
        if (provider == null) {
            listener?.onLocationFailed(FailType.NETWORK_NOT_AVAILABLE)
            return
        }
        waiting = true
        platform.getLastKnownLocation(provider)?.let { listener?.onLocationChanged(it) }
        // Updates run until cancel or onPause and never time out; the library stops after the
        // first fix unless keepTracking is configured.
        platform.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper())
    }

    /** Asks the host for fine and coarse location. */
    class PermissionProvider {
        internal var manager: LocationManager? = null
        private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        fun hasPermission(): Boolean = manager!!.context.let { context ->
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }

        /** False when there is no host to ask through. */
        @Suppress("DEPRECATION")
        fun requestPermissions(): Boolean {
            manager!!.fragment.get()?.let { it.requestPermissions(permissions, RequestCode.RUNTIME_PERMISSION); return true }
            manager!!.activity.get()?.let { ActivityCompat.requestPermissions(it, permissions, RequestCode.RUNTIME_PERMISSION); return true }
            return false
        }
    }

    object RequestCode {
        const val RUNTIME_PERMISSION = 23
    }

    object ProcessType {
        const val ASKING_PERMISSIONS = 1
    }

    object FailType {
        const val PERMISSION_DENIED = 2
        const val NETWORK_NOT_AVAILABLE = 3
    }
}
