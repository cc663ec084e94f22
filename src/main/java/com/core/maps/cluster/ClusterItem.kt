package com.core.maps.cluster

import android.content.Context
import com.google.android.gms.maps.model.MarkerOptions

/** Something shown as a marker on the store map. */
interface ClusterItem {
    /**
     * Builds the marker options of this item with the given context.
     */
    fun createMarkerOptions(context: Context): MarkerOptions
}
