package com.allara.maps.marker

import android.content.Context
import android.view.View
import com.core.maps.cluster.ClusterItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** One set of markers on [map], one per item, with the item's info window and taps. */
abstract class MarkerManager<T : ClusterItem>(private val context: Context, private val map: GoogleMap) {
    /**
     * Maps each marker to its item in the order added; it is the only record of which markers this
     * manager owns.
     */
    private val markers = LinkedHashMap<Marker, T>()

    abstract fun getInfoView(marker: Marker, item: T): View

    /** True consumes the tap (no info window, no camera move). */
    open fun onMarkerClick(marker: Marker, item: T): Boolean = false

    open fun onInfoWindowClick(marker: Marker, item: T) {}

    fun addItem(item: T) {
        // When addMarker returns null, the item gets no marker and is not tracked.
        map.addMarker(item.createMarkerOptions(context))?.let { markers[it] = item }
    }

    fun clearMarkers() {
        // Markers are removed from the map before being forgotten; otherwise they would stay drawn
        // with no owner.
        markers.keys.forEach { it.remove() }
        markers.clear()
    }

    // Dispatch from BaseMapFragment: null when the marker is not one of this manager's
    internal fun markerClicked(marker: Marker) = markers[marker]?.let { onMarkerClick(marker, it) }

    internal fun infoWindowClicked(marker: Marker) = markers[marker]?.let { onInfoWindowClick(marker, it) }

    internal fun infoView(marker: Marker) = markers[marker]?.let { getInfoView(marker, it) }
}
