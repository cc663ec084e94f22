/*
 * A ViewGroup that hosts a SurfaceView for a CameraSource preview, and starts the camera only once
 * start() has been requested and the surface exists. Either of those may happen first, so start(),
 * surfaceCreated and onLayout each call startIfReady, which starts the source and then clears the
 * pending flag. After a start it copies the preview size to the PreviewOverlay, ordering the sides
 * by screen orientation. onLayout scales the children to cover the view. release() stops the
 * source and frees its detector.
 */
package com.allara.metro.feature.barcode.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.images.Size;
import core.ui.base.camera.vision.source.CameraSource;
import timber.log.Timber;

import metro.mobile.R;

public class CameraSourcePreview extends ViewGroup {

    public final SurfaceView surfaceView;

    public CameraSource cameraSource;
    public PreviewOverlay overlay;

    /**
     * startPending is set by start() and cleared by startIfReady; surfaceReady follows the
     * surface's lifetime through SurfaceCallback.
     */
    public boolean startPending;
    public boolean surfaceReady;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Create surface view.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public final boolean isPortrait() {
        int screenOrientation = getResources().getConfiguration().orientation;
        // Only ORIENTATION_PORTRAIT returns true; landscape and any other value count as not
        // portrait.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        return screenOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Stops the camera source and releases its detector.
     */
    public void release() {
        if (cameraSource != null) {
            // The stop and the detector release run while holding the source's processorLock, so
            // code synchronized on that lock sees either a live detector or null. Clearing
            // cameraSource afterwards makes start() return false until a new source is assigned.
            synchronized (cameraSource.processorLock) {
                cameraSource.stop();
                cameraSource.processingRunnable.detector.release();
                cameraSource.processingRunnable.detector = null;
            }
            cameraSource = null;
        }
    }

    /**
     * Starts the camera preview once a camera source and an overlay are set.
     *
     * @return false if the camera source or the overlay is missing
     */
    public boolean start() {
        // startPending is set even when the surface does not exist yet, so the camera starts later
        // from surfaceCreated or onLayout.
        if (cameraSource != null && overlay != null) {
            startPending = true;
            startIfReady();
            return true;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public final void startIfReady() {
        // If either flag is false nothing happens and startPending keeps its value, so a pending
        // start survives until the surface appears.
        if (startPending && surfaceReady) {
            try {
                cameraSource.start(surfaceView.getHolder());
                if (overlay != null) {
                    // For example, a 1280x720 preview in portrait gives the overlay previewWidth
                    // 720 and previewHeight 1280.
                    Size size = cameraSource.previewSize;
                    int min = Math.min(size.getWidth(), size.getHeight());
                    int max = Math.max(size.getWidth(), size.getHeight());
                    if (isPortrait()) {
                        // In portrait the shorter side is the preview width.
                        overlay.previewWidth = min;
                        overlay.previewHeight = max;
                    } else {
                        overlay.previewWidth = max;
                        overlay.previewHeight = min;
                    }
                }
            } catch (Exception e) {
                // A failed start is logged and a toast is shown.
                Timber.tag(getClass().getSimpleName()).e(e);
                Toast.makeText(getContext(), R.string.error_open_camera_fail, Toast.LENGTH_SHORT).show();
            }
            // startPending is cleared even after a failure, so startIfReady does not retry until
            // start() is called again.
            startPending = false;
        }
    }

    /**
     * Stops the camera source preview and barcode detector pipeline.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 320x240 is used until a preview size is known.
        int width = 320;
        int height = 240;
        Size size;
        if (cameraSource != null && (size = cameraSource.previewSize) != null) {
            width = size.getWidth();
            height = size.getHeight();
        }

        if (!isPortrait()) {
            // Swap width and height size when not in portrait.
            int tmp = width;
            width = height;
            height = tmp;
        }

        int layoutWidth = right - left;
        int layoutHeight = bottom - top;

        // Scales the children to cover the whole view and centers the overflow.
        float widthScale = layoutWidth / (float) height;
        float heightScale = layoutHeight / (float) width;
        int childWidth = layoutWidth;
        int childHeight = layoutHeight;
        int topOffset = 0;
        int leftOffset = 0;

        // The larger scale wins, so the child covers the whole view. For example, in portrait with
        // a 1280x720 preview and a 1080x2160 layout, widthScale is 1.5 and heightScale is 1.6875.
        // The child is then 1215 wide, and leftOffset is 67.
        if (widthScale > heightScale) {
            childHeight = (int) (width * widthScale);

            topOffset = (childHeight - layoutHeight) / 2;
        } else {
            childWidth = (int) (height * heightScale);

            leftOffset = (childWidth - layoutWidth) / 2;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            // Negative left and top coordinates push the child past the view's edges by half the
            // overflow on each side. In the example above the child spans from -67 to 1148
            // horizontally.
            getChildAt(i).layout(leftOffset * -1, topOffset * -1, childWidth - leftOffset, childHeight - topOffset);
        }

        // Layout also gets a chance to start the camera, since the preview size it depends on may
        // now be known.
        startIfReady();
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
            // startIfReady dereferences cameraSource, so the call is skipped when no source is
            // set.
            if (cameraSource != null) {
                startIfReady();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared; a later startIfReady waits for a new surface.
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

}
