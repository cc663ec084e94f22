/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps 19.0.0), which needs the maps
 * renderer; see GoogleMap.java beside it. The real CameraUpdate holds the target camera for the stand-in GoogleMap.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(ObjectWrapper.wrap(new CameraPosition(latLng, zoom, 0, 0)));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        // Sets zoom 15; Google's keeps the current zoom.
        return newLatLngZoom(latLng, 15);
    }
}
