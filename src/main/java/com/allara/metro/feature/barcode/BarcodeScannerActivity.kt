/*
 * Connects a camera preview to a barcode detector. onCreate builds the camera source at once if
 * the camera permission is held; otherwise it asks for the permission and builds the source only
 * when it is granted. The preview is started in onResume, stopped in onPause and released in
 * onDestroy. Detections are posted to the main thread, where the first one sets the result and
 * closes the screen.
 */
package com.allara.metro.feature.barcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.allara.metro.feature.barcode.components.CameraSourcePreview
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import core.ui.base.camera.vision.source.CameraSource
import metro.mobile.R

/**
 * Camera preview with the scan frame; returns the first barcode read as extra "barcode_number"
 * (started by AddCardActivity with request 6004). Without the camera permission it returns nothing.
 */
class BarcodeScannerActivity : AppCompatActivity() {

    private lateinit var preview: CameraSourcePreview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanner)
        preview = ActivityCompat.requireViewById(this, R.id.camera_preview)
        preview.overlay = ActivityCompat.requireViewById(this, R.id.preview_overlay)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    private fun createCameraSource() {
        val detector = BarcodeDetector.Builder(this).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // An empty batch returns early; when one frame holds several barcodes, only the
                // first is used.
                val barcode = detections.detectedItems.takeIf { it.size() > 0 }?.valueAt(0) ?: return
                runOnUiThread { onBarcodeRead(barcode.rawValue) }
            }

            override fun release() {}
        })
        preview.cameraSource = CameraSource(this, detector)
    }

    private fun onBarcodeRead(number: String) {
        // Frames keep arriving until finish takes effect, so later posts are dropped here and the
        // caller gets only the first value.
        if (isFinishing) return
        setResult(RESULT_OK, Intent().putExtra(BARCODE_NUMBER, number))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is cancelled, counts as refused; requestCode
        // is not compared, and this activity makes no other permission request.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            createCameraSource()
            preview.start()
        } else {
            // Finishing without setResult leaves the default RESULT_CANCELED and gives the caller
            // no extra.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        preview.start()
    }

    override fun onPause() {
        super.onPause()
        preview.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        preview.release()
    }

    companion object {
        const val BARCODE_NUMBER = "barcode_number"
        private const val CAMERA_PERMISSION_REQUEST = 1
    }
}
