/*
 * Connects an Activity or Fragment host to a location manager from the yayandroid library and
 * passes location updates on to that host. The constructor registers a lifecycle observer on the
 * host and builds a configuration that asks for permission and for Google Play Services. It then
 * binds the manager to the host and attaches a listener that hands each location to
 * host.onLocationChanged. The host must pass permission results into onRequestPermissionsResult.
 * requestLocation consults two flags that those results and location failures set.
 */
package com.allara.metro.service.provider

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.common.data.Reporter
import app.core.common.data.location.LocationFetcher
import com.yayandroid.locationmanager.LocationManager
import com.yayandroid.locationmanager.base.SimpleLocationListener
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration
import com.yayandroid.locationmanager.configuration.LocationConfiguration
import com.yayandroid.locationmanager.configuration.PermissionConfiguration

/**
 * The host must be an Activity or a Fragment (a LifecycleOwner whose lifecycle drives the updates).
 */
class LocationProvider(context: Context, val host: LocationFetcher) {

    val locationManager: LocationManager


    init {
        // The cast throws ClassCastException for a host that is not a LifecycleOwner, before the
        // Activity/Fragment check below is ever reached.
        val lifecycle = (host as LifecycleOwner).lifecycle
        lifecycle.addObserver(LifecycleObserver())

        val smartLocationBuilder = LocationManager.Builder(context)

        // The manager configuration is filled in field by field
        val configBuilder = LocationConfiguration.Builder()
        configBuilder.askForPermission(PermissionConfiguration.Builder().build())
        val playServicesBuilder = GooglePlayServicesConfiguration.Builder()
        playServicesBuilder.askForGooglePlayServices(true)
        configBuilder.useGooglePlayServices(playServicesBuilder.build())
        val providerBuilder = DefaultProviderConfiguration.Builder()
        configBuilder.useDefaultProviders(providerBuilder.build())
        smartLocationBuilder.configuration(configBuilder.build())

        // Activity is checked first, and the Fragment branch accepts only androidx fragments, as
        // imported.
        if (host is Activity) {
            smartLocationBuilder.activity(host)
        } else if (host is Fragment) {
            smartLocationBuilder.fragment(host)
        } else {
            throw LocationFetchException("locationFetcher must be an instance of Activity or Fragment")
        }

        // The inner class writes providerDisabled on this instance, which is how a failure later
        // blocks requestLocation.
        val callback = LocationCallback()
        smartLocationBuilder.notify(callback)
        locationManager = smartLocationBuilder.build()
    }

    /**
     * Both flags start false; the only writes in this class set them to true.
     */
    var locationPermissionGranted = false
    var providerDisabled = false

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray){
        // Empty arrays, as from a cancelled request, skip both the flag update and the forwarding
        // to the manager.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()){
            if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Any denial counts against the grant: coarse granted with fine denied leaves the
                // flag false. Any request that names a location permission counts, whatever its
                // requestCode.
                if (!grantResults.contains(PackageManager.PERMISSION_DENIED)){
                    locationPermissionGranted = true
                }
            }
            locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun requestLocation(){
        // Nothing is requested once either flag is set: after a grant the updates follow the host's
        // lifecycle; no code in this class clears the flags again.
        if (!locationPermissionGranted && !providerDisabled) {
            // A missing permission is only reported; get() is still called either way.
            if (!locationManager.configuration.permissionConfiguration().permissionProvider().hasPermission()) {
                Reporter.instance.report(LocationProvider::class.java)
            }
            locationManager.get()
        }
    }

    inner class LocationCallback : SimpleLocationListener() {
        override fun onLocationFailed(status: Int) {
            // Only status 3 sets providerDisabled and so stops later requestLocation calls; other
            // failure statuses are ignored.
            if (status == 3){
                providerDisabled = true
            }
        }

        override fun onLocationChanged(location: Location?) {
            // A null location is passed to the host unchanged.
            host.onLocationChanged(location)
        }
    }

    /**
     * Forwards the host's lifecycle events to locationManager, so the observer is registered in
     * init before any request can be made.
     */
    inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            locationManager.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            locationManager.onPause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            locationManager.onDestroy()
        }
    }
}
