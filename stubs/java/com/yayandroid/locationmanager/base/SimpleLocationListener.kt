/* Stand-in for com.yayandroid.locationmanager.base.SimpleLocationListener (com.yayandroid:LocationManager 2.x); see ../LocationManager.kt. */
package com.yayandroid.locationmanager.base

import com.yayandroid.locationmanager.listener.LocationListener

/** A LocationListener that ignores all but the locations its subclass takes. */
abstract class SimpleLocationListener : LocationListener {
    override fun onProcessTypeChanged(processType: Int) {}
    override fun onPermissionGranted(alreadyHadPermission: Boolean) {}
    override fun onLocationFailed(type: Int) {}
}
