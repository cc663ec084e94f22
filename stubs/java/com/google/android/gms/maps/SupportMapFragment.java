/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps 19.0.0), whose map view needs the
 * renderer of Google Play services; see GoogleMap.java beside it. Its view is an empty frame, and getMapAsync hands
 * the fragment's stand-in GoogleMap to the callback on the main thread once the view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        map = new GoogleMap();
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Dropped without a view; the real fragment waits for the map.
            if (getView() != null) {
                callback.onMapReady(map);
            }
        });
    }
}
