/*
 * Opens the first back-facing camera, picks the supported NV21 preview size nearest 1280x720 and
 * turns the preview to the display's orientation. start and stop both run under processorLock, so
 * the camera cannot be released while a frame is being detected. start launches a thread that runs
 * FrameProcessingRunnable, and the camera's buffered preview callback feeds that runnable. Two
 * callback buffers circulate: a buffer goes back to the camera once its frame has been detected or
 * once a newer frame has replaced it. A second start while the camera is open does nothing, and
 * stop releases the camera.
 */
package core.ui.base.camera.vision.source;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Runs the back camera's preview on a surface and hands its frames, one at a time and newest first,
 * to a detector on a processing thread.
 */
public class CameraSource {
    /**
     * This is the target preview size. openCamera takes the supported size with the smallest
     * summed width and height difference from it.
     */
    private static final int REQUESTED_WIDTH = 1280;
    private static final int REQUESTED_HEIGHT = 720;

    /** Held while the detector works on a frame, and while it is released. */
    public final Object processorLock = new Object();
    /**
     * Created once with the source and kept across start and stop; setActive switches it on and
     * off instead of a new runnable being made.
     */
    public final FrameProcessingRunnable processingRunnable;
    /**
     * Set by openCamera and read on every frame for its dimensions, so it is null until the first
     * start.
     */
    public Size previewSize;
    public Camera camera;

    private final Context context;
    /**
     * The number of quarter turns (0 to 3) given to each frame the detector receives, set in
     * openCamera.
     */
    private int rotation;
    private Thread processingThread;

    public CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        processingRunnable = new FrameProcessingRunnable(detector);
    }

    /** Opens the camera and starts its preview on the surface; throws if no back camera opens. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (processorLock) {
            if (camera != null) {
                return this;
            }
            camera = openCamera();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Active must be true before the thread starts, or its loop would see it inactive and
            // return at once.
            processingRunnable.setActive(true);
            processingThread = new Thread(processingRunnable, "camera-frames");
            processingThread.start();
            return this;
        }
    }

    /** Stops the preview and the processing thread and releases the camera. */
    public void stop() {
        synchronized (processorLock) {
            // Clearing active wakes the waiting thread so that it exits. The thread is not joined;
            // a frame it already took is dropped by its camera check.
            processingRunnable.setActive(false);
            processingThread = null;
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    Timber.e(e);
                }
                camera.release();
                // The processing thread compares its frame's camera with this field, so the null
                // marks the source as stopped.
                camera = null;
            }
        }
    }

    private Camera openCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        // The loop ends at the first back-facing camera, and id stays -1 when there is none.
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
            }
        }
        if (id < 0) {
            throw new IOException("No back camera");
        }
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // The search starts from the current preview size, which is kept when the supported list
        // is null or no size is nearer.
        Camera.Size size = parameters.getPreviewSize();
        if (parameters.getSupportedPreviewSizes() != null) {
            // The supported size closest to the requested one.
            for (Camera.Size candidate : parameters.getSupportedPreviewSizes()) {
                // Strict less-than keeps the earlier size on a tie. For example, 1280x768
                // (distance 48) beats 1920x1080 (distance 1000).
                if (distance(candidate) < distance(size)) {
                    size = candidate;
                }
            }
        }
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);

        // Turns the preview (and the frames given to the detector) to the display's orientation.
        int degrees = 0;
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // Example: a sensor at 90 on a display at ROTATION_0 gives 90 and rotation 1; at
        // ROTATION_90 it gives (90-90+360)%360 = 0 and rotation 0.
        int angle = (info.orientation - degrees + 360) % 360;
        rotation = angle / 90;
        camera.setDisplayOrientation(angle);

        // NV21 uses 12 bits per pixel, so 1280x720 needs 921600*12/8 = 1382400 bytes, plus one.
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        camera.setPreviewCallbackWithBuffer(processingRunnable::setNextFrame);
        // With two buffers, the camera fills one while the other waits or is being detected. When
        // no buffer is free, the camera skips frames.
        camera.addCallbackBuffer(new byte[bufferSize]);
        camera.addCallbackBuffer(new byte[bufferSize]);
        return camera;
    }

    /**
     * Manhattan distance from the requested size.
     */
    private static int distance(Camera.Size size) {
        return Math.abs(size.width - REQUESTED_WIDTH) + Math.abs(size.height - REQUESTED_HEIGHT);
    }

    /** Takes the newest preview frame to the detector; a frame that comes while one is processed replaces the waiting one. */
    public class FrameProcessingRunnable implements Runnable {
        public Detector<?> detector;
        private final Object lock = new Object();
        private boolean active;
        private byte[] pendingFrame;
        private Camera pendingCamera;

        FrameProcessingRunnable(Detector<?> detector) {
            this.detector = detector;
        }

        void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                // An unprocessed waiting frame is dropped and its buffer returned to the camera,
                // so only the newest frame waits.
                if (pendingFrame != null) {
                    camera.addCallbackBuffer(pendingFrame);
                }
                pendingFrame = data;
                pendingCamera = camera;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera frameCamera;
                synchronized (lock) {
                    // Sleeps until a frame arrives or stop clears active, and an interrupt ends
                    // the thread.
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // Once inactive, the thread ends even when a frame is waiting.
                    if (!active) {
                        return;
                    }
                    data = pendingFrame;
                    frameCamera = pendingCamera;
                    // Emptying the slot under the lock lets setNextFrame store the next frame
                    // while this one is being detected.
                    pendingFrame = null;
                }
                synchronized (processorLock) {
                    // Checking under processorLock means stop cannot release the camera in the
                    // middle of a detection.
                    if (camera != frameCamera) {
                        return; // stopped, and the camera released
                    }
                    try {
                        if (detector != null) {
                            detector.receiveFrame(new Frame.Builder()
                                    .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                                    .setRotation(rotation)
                                    .build());
                        }
                    } catch (Exception e) {
                        // A detector failure is logged, and the loop goes on with the next frame.
                        Timber.e(e);
                    }
                    // The buffer is reused for later frames, so the detector must not keep the
                    // frame data after receiveFrame.
                    frameCamera.addCallbackBuffer(data);
                }
            }
        }
    }
}
