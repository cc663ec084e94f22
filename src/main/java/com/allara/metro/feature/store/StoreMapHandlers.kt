package com.allara.metro.feature.store

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.GoogleMap

/** Keeps the map's logo and controls clear of the system bars. */
class WindowInsetsHandler(private val view: View, private val fragment: StoreMapFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the observed view pads the map, and a map that is still null gets no padding.
        if (v === view) fragment.map?.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are passed on unconsumed, so child views still receive them.
        return insets
    }
}

/** Once the map has loaded, queues a redraw of the markers. */
class MapEventHandler(private val fragment: StoreMapFragment) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() = fragment.postMapTask()
}

/** Redraws the fragment's markers, on the map task queue. */
class MapTaskRunnable(private val fragment: StoreMapFragment) : Runnable {
    override fun run() = fragment.refreshMarkers()
}
