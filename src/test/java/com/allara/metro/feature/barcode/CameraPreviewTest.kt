/*
 * Drives the barcode camera preview under Robolectric with one shadow back camera.
 * CameraSourcePreview needs both a CameraSource and a PreviewOverlay before start() succeeds, and
 * the camera opens only when its SurfaceView's surface is created. The tests trace start, centre
 * crop and release, the error toast when no camera exists, the pixels the overlay draws inside
 * BarcodeScannerActivity, and a full scan in which a synthetic NV21 frame passed to the preview
 * callback makes the activity finish with the decoded number. Native graphics mode makes the
 * overlay's drawing land in real bitmap pixels.
 */
package com.allara.metro.feature.barcode

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import com.allara.metro.feature.barcode.components.CameraSourcePreview
import com.allara.metro.feature.barcode.components.PreviewOverlay
import com.allara.metro.ui.layoutAt
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.UPCAWriter
import core.ui.base.camera.vision.source.CameraSource
import metro.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraPreviewTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun backCamera() {
        // Each test starts with one back-facing camera at 90° orientation and the camera
        // permission granted. The 90° is what turns the 640x480 preview into the 480x640 portrait
        // sizes asserted below.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Robolectric never creates a real surface, so the holder's registered callbacks are called by
     * hand. This is the point at which a started preview opens the camera.
     */
    private fun surfaceCreated(preview: CameraSourcePreview) =
        shadowOf(preview.surfaceView).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }

    @Test
    fun previewStartsTheSourceOnceSetCentreCropsAndReleasesIt() {
        val preview = CameraSourcePreview(app, null)
        val source = CameraSource(app, BarcodeDetector.Builder(app).build())
        preview.cameraSource = source
        assertFalse(preview.start()) // no overlay yet
        preview.overlay = PreviewOverlay(app, null)
        assertTrue(preview.start())
        assertNull(source.camera) // waits for the surface
        surfaceCreated(preview)
        val camera = shadowOf(source.camera)
        assertTrue(camera.isPreviewing)
        assertEquals(480, preview.overlay.previewWidth) // 640x480 turned to portrait
        assertEquals(640, preview.overlay.previewHeight)
        // Laid out at 1080x1920, the 480x640 portrait preview is scaled to fill the height: 1920 /
        // 640 = 3, so it becomes 1440 wide, and (1080 - 1440) / 2 = -180 centres it.
        preview.layoutAt(1080, 1920)
        assertEquals(-180, preview.surfaceView.left) // 1440 wide, cropped 180 each side
        assertEquals(1440, preview.surfaceView.width)
        // release() frees the camera, clears the detector from the source's processing runnable
        // and drops the preview's cameraSource, as the next three assertions check.
        preview.release()
        assertTrue(camera.isReleased)
        assertNull(source.processingRunnable.detector)
        assertNull(preview.cameraSource)
    }

    @Test
    fun previewWithoutCameraShowsError() {
        // With every camera info removed, opening the camera fails once the surface arrives.
        ShadowCamera.clearCameraInfo()
        val preview = CameraSourcePreview(app, null).apply {
            cameraSource = CameraSource(app, BarcodeDetector.Builder(app).build())
            overlay = PreviewOverlay(app, null)
        }
        preview.start()
        surfaceCreated(preview)
        assertEquals(app.getString(R.string.error_open_camera_fail), ShadowToast.getTextOfLatestToast())
        // The failure also clears startPending.
        assertFalse(preview.startPending)
    }

    @Test
    fun overlayDrawsMaskFrameCornersAndMessage() {
        // The overlay is taken from the real scanner screen, so it has been measured and laid out
        // and its frame bounds are computed.
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()
        val overlay: PreviewOverlay = activity.findViewById(R.id.preview_overlay)!!
        val bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(bitmap))
        with(overlay) {
            // The samples are the mask colour near the top-left corner outside the frame, white
            // just inside the frame's corner, warm grey on the frame's left edge at mid-height,
            // and fully transparent (0) at the frame's centre.
            val middle = (frameTop + frameBottom) / 2
            assertEquals(app.getColor(R.color.scan_mask), bitmap.getPixel(2, 2))
            assertEquals(Color.WHITE, bitmap.getPixel(frameLeft + 1, frameTop + 1))
            assertEquals(app.getColor(R.color.warm_grey), bitmap.getPixel(frameLeft, middle))
            assertEquals(0, bitmap.getPixel(viewWidth / 2, middle))
            // Counts white pixels in a band of at most 30 rows that starts 100 px below the frame
            // and is clamped to the view height. More than 20 of them means the message text is
            // drawn there.
            val text = (frameBottom + 100 until minOf(frameBottom + 130, viewHeight)).sumOf { y ->
                (0 until viewWidth).count { x -> bitmap.getPixel(x, y) == Color.WHITE }
            }
            assertTrue(text > 20)
        }
    }

    @Test
    fun scannerReturnsTheNumberRead() {
        val controller = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup()
        val activity = controller.get()
        val preview: CameraSourcePreview = activity.findViewById(R.id.camera_preview)!!
        // The activity's own preview needs its surface created before a camera exists to receive
        // frames.
        surfaceCreated(preview)
        // a UPC-A code across the grey (Y) plane of a 640x480 NV21 frame
        val bars = UPCAWriter().encode("036000291452", BarcodeFormat.UPC_A, 600, 1)
        // An NV21 buffer holds width * height * 3 / 2 bytes: 307200 luma bytes for 640x480, then
        // 153600 chroma bytes. Each luma byte in columns 20 to 619 is 0 (black) where the bar
        // matrix is set and -1 (0xFF, white) otherwise, the same in every row, and all chroma
        // bytes are -1.
        val frame = ByteArray(640 * 480 * 3 / 2) { i ->
            val x = i % 640 - 20
            if (i < 640 * 480 && x in 0 until 600 && bars[x, 0]) 0 else -1
        }
        // The shadow camera hands the frame to the preview callback that the CameraSource
        // registered.
        shadowOf(preview.cameraSource.camera).invokePreviewCallback(frame)
        // Detection finishes off the main thread, so each of up to 100 passes sleeps 20 ms while
        // the activity is not yet finishing, then idles the main looper so the result can be
        // delivered.
        repeat(100) {
            if (!activity.isFinishing) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("036000291452", shadowOf(activity).resultIntent.getStringExtra(BarcodeScannerActivity.BARCODE_NUMBER))
        // Destroying the activity releases the preview, which leaves cameraSource null.
        controller.pause().stop().destroy()
        assertNull(preview.cameraSource)
    }
}
