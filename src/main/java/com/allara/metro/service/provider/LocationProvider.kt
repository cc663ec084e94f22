package com.allara.metro.service.provider

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.core.common.data.Reporter
import app.core.common.data.location.LocationFetcher
import c.o.a.c.c_2
import c.o.a.c.d
import c.o.a.c.e_2
import c.o.a.f.a.b
import c.o.a.f.b.j_2
import g.p.n_2
import java.lang.ref.WeakReference

/**
 * The host must be a ComponentActivity: the cast in init throws ClassCastException otherwise,
 * before the Activity/Fragment check below is reached.
 */
class LocationProvider(context: Context, val host: LocationFetcher) {

    val locationManager: c.o.a.a_2


    init {
        val lifecycle = (host as ComponentActivity).o
        lifecycle.a(LifecycleObserver())

        val smartLocationBuilder = c.o.a.a_2.b(context)

        // The manager configuration is filled in field by field
        val configBuilder = d.b()
        configBuilder.a = e_2.b().a()
        val playServicesBuilder = c_2.b()
        playServicesBuilder.d = true
        configBuilder.b = c_2(playServicesBuilder, null)
        val providerBuilder = c.o.a.c.a_2.b()
        if (providerBuilder.a == null && c.k.a.e.a_2.W("")) {
            providerBuilder.a = b("")
        }
        configBuilder.c = c.o.a.c.a_2(providerBuilder, null)
        if (configBuilder.a == null) {
            val permissionBuilder = e_2.b()
            permissionBuilder.b_3 = c.o.a.f.c.d()
            configBuilder.a = permissionBuilder.a()
        }
        smartLocationBuilder.c = d(configBuilder, null)

        // The host is held only through WeakReference, and exactly one of the two slots is
        // non-null.
        if (host is Activity) {
            smartLocationBuilder.a.b = WeakReference(host)
            smartLocationBuilder.a.c = WeakReference(null)
        } else if (host is Fragment) {
            smartLocationBuilder.a.b = WeakReference(null)
            smartLocationBuilder.a.c = WeakReference(host)
        } else {
            throw LocationFetchException("locationFetcher must be an instance of Activity or Fragment")
        }

        val callback = LocationCallback()
        smartLocationBuilder.b = callback
        val contextProcessor = smartLocationBuilder.a
            ?: throw IllegalStateException("You must set a context to LocationManager.")
        val configuration = smartLocationBuilder.c
            ?: throw IllegalStateException("You must set a configuration object.")
        // A default is created only when no provider was set on the builder.
        if (smartLocationBuilder.d == null) {
            smartLocationBuilder.d = c.o.a.f.b.c_2()
        }
        val provider: j_2 = smartLocationBuilder.d
        provider.c_4 = contextProcessor
        provider.b = configuration
        // The provider keeps the callback only weakly; the strong reference is the one stored in
        // smartLocationBuilder.b.
        provider.d_3 = WeakReference(callback)
        locationManager = c.o.a.a_2(smartLocationBuilder, null)
    }

    var locationPermissionGranted = false
    var providerDisabled = false

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray){
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()){
            if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults.contains(PackageManager.PERMISSION_DENIED)){
                    locationPermissionGranted = true
                }
            }
            // Results are forwarded only when both arrays are non-empty, whatever the permissions
            // were.
            locationManager.d.h(requestCode, permissions, grantResults)
        }
    }

    fun requestLocation(){
        // Nothing is requested once either flag is set; no code in this class clears them again.
        if (!locationPermissionGranted && !providerDisabled) {
            if (!locationManager.b.a.a.g()) {
                Reporter.instance.report(LocationProvider::class.java)
            }
            locationManager.run {
                if (this.d.g()) {
                    this.a?.c(true)
                    this.c.h()
                } else {
                    this.a?.a(1)
                    if (!this.d.i()) {
                        this.a?.b(2)
                    }
                }
            }
        }
    }

    inner class LocationCallback : c.o.a.b.a_2() {
        override fun b(status: Int) {
            // Status 3 blocks every later requestLocation call for the life of this provider.
            if (status == 3){
                providerDisabled = true
            }
        }

        override fun onLocationChanged(location: Location?) {
            host.onLocationChanged(location)
        }
    }

    /**
     * Forwards the host's lifecycle events to locationManager.c, so the observer is registered in
     * init before any request can be made.
     */
    inner class LifecycleObserver : g.p.e_2 {
        override fun a(owner: n_2) {
            locationManager.c.o()
        }

        override fun b(owner: n_2) {
            locationManager.c.m()
        }

        override fun e(owner: n_2) {
            locationManager.c.n()
        }
    }
}
