/*
 * Stand-ins for the configuration classes of com.yayandroid:LocationManager 2.x (not served here); see
 * ../LocationManager.kt. LocationProvider builds them; the stand-in uses only the permission one.
 */
package com.yayandroid.locationmanager.configuration

import com.yayandroid.locationmanager.LocationManager

class LocationConfiguration private constructor(private val permission: PermissionConfiguration) {
    fun permissionConfiguration() = permission

    class Builder {
        private var permission: PermissionConfiguration? = null

        fun askForPermission(configuration: PermissionConfiguration) = apply { permission = configuration }
        /**
         * Ignores the configuration, as useDefaultProviders below does; the library's builder
         * keeps both for its providers.
         */
        fun useGooglePlayServices(configuration: GooglePlayServicesConfiguration) = apply { }
        fun useDefaultProviders(configuration: DefaultProviderConfiguration) = apply { }
        fun build() = LocationConfiguration(permission ?: PermissionConfiguration.Builder().build())
    }
}

class PermissionConfiguration private constructor() {
    private val provider = LocationManager.PermissionProvider()

    fun permissionProvider() = provider

    class Builder {
        fun build() = PermissionConfiguration()
    }
}

/** Kept for the callers: Google Play services are not on these machines. */
class GooglePlayServicesConfiguration private constructor() {
    class Builder {
        fun askForGooglePlayServices(ask: Boolean) = apply { }
        fun build() = GooglePlayServicesConfiguration()
    }
}

class DefaultProviderConfiguration private constructor() {
    class Builder {
        fun build() = DefaultProviderConfiguration()
    }
}
