/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps 19.0.0), whose real
 * methods need the renderer's factory ("IBitmapDescriptorFactory is not initialized"); see ../GoogleMap.java.
 * The real BitmapDescriptor here wraps the resource id or bitmap it is made from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
