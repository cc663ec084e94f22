package app.core.common.data.location

import android.location.Location

/** Takes the device locations a LocationProvider gets (also imported as LocationChangeListener). */
interface LocationFetcher {
    /**
     * Null when the provider has no location to give.
     */
    fun onLocationChanged(location: Location?)
}
