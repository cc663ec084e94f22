/* Stand-in for com.yayandroid.locationmanager.listener.LocationListener (com.yayandroid:LocationManager 2.x); see ../LocationManager.kt. */
package com.yayandroid.locationmanager.listener

import android.location.Location

interface LocationListener {
    fun onProcessTypeChanged(processType: Int)
    fun onPermissionGranted(alreadyHadPermission: Boolean)
    fun onLocationChanged(location: Location?)
    fun onLocationFailed(type: Int)
}
