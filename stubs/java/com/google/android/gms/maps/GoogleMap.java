/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps 19.0.0), whose renderer (Google Play
 * services) is not on these machines. Being a source of the build, this class (and the other stand-ins beside it:
 * SupportMapFragment, CameraUpdateFactory, model.Marker, model.BitmapDescriptorFactory) is compiled over the AAR's
 * class of the same name in target/classes; every other class of the AAR (LatLng, MarkerOptions, CameraPosition,
 * BitmapDescriptor, CameraUpdate...) is the real one. Only the members the app calls, with their real signatures,
 * plus the stand-in's own getMarkers(), getInfoWindow(), performMarkerClick() and performInfoWindowClick(), through
 * which tests look at the map and tap it. It keeps the markers, the camera and the listeners; it draws nothing.
 */
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    GoogleMap() {
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
        infoWindow = null;
    }

    /** Moves at once, reporting a move the app started. */
    public final void moveCamera(CameraUpdate update) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        cameraPosition = (CameraPosition) ObjectWrapper.unwrap(update.zza());
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Ignored here; the real map insets its controls and camera by the padding.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    /** The stand-in has nothing to load: the callback runs at once. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // The stand-in's own members

    public void remove(Marker marker) {
        markers.remove(marker);
    }

    public void showInfoWindow(Marker marker) {
        // Only getInfoWindow is asked; the real map falls back to getInfoContents, then a default
        // window.
        infoWindow = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The view of the info window shown last, null when none is. */
    public View getInfoWindow() {
        return infoWindow;
    }

    /** A tap on the marker: unless the listener consumes it, its info window opens and the camera centres on it. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
            // Reported as a developer move at zoom 15; a real marker tap gives
            // REASON_API_ANIMATION.
            moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    /** A tap on the marker's info window. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
