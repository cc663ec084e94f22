/*
 * Requests the map in onViewCreated, then in onMapReady keeps it and installs listeners that ask
 * each MarkerManager in list order about a tapped marker. A manager answers null for markers it
 * did not add, so the first non-null answer wins for taps and info views, while info-window taps
 * go to all managers. map is null until the map is ready and again after onDestroyView.
 */
package com.allara.maps

import android.os.Bundle
import android.view.View
import com.allara.maps.lock.LockState
import com.allara.maps.marker.MarkerManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker

/**
 * A map fragment whose markers belong to [markerManagers]: taps on a marker or its info window, and the info
 * window's view, go to the manager that added the marker.
 */
open class BaseMapFragment : SupportMapFragment(), OnMapReadyCallback {
    val markerManagers = mutableListOf<MarkerManager<*>>()

    var map: GoogleMap? = null
        private set

    var lockState = LockState.LOCKED
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // If no manager owns the marker, false leaves the tap to the map's default handling.
        map.setOnMarkerClickListener { marker -> markerManagers.firstNotNullOfOrNull { it.markerClicked(marker) } ?: false }
        map.setOnInfoWindowClickListener { marker -> markerManagers.forEach { it.infoWindowClicked(marker) } }
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker) = markerManagers.firstNotNullOfOrNull { it.infoView(marker) }

            override fun getInfoContents(marker: Marker): View? = null
        })
    }

    fun updateLockState(lockState: LockState) {
        this.lockState = lockState
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }
}
