/*
 * Stand-in for play-services-vision's BarcodeDetector, whose engine is a Google Play services module
 * that cannot load here. It decodes the frame's grey image with ZXing (the 1D and UPC/EAN formats of
 * the cards), as it is and turned a quarter, and reports each decoded value as a Barcode.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.MultiFormatOneDReader;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

/**
 * Decodes at most one one-dimensional barcode per frame with ZXing and puts it at key 0; the Play
 * services detector also reads two-dimensional formats and can report several codes.
 */
public class BarcodeDetector extends Detector<Barcode> {
    private static final Map<DecodeHintType, Object> HINTS = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    private final MultiFormatOneDReader reader = new MultiFormatOneDReader(HINTS);

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] grey = new byte[width * height];
        buffer.rewind();
        buffer.get(grey);
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + (height - 1 - y)] = grey[y * width + x];
            }
        }
        SparseArray<Barcode> barcodes = new SparseArray<>();
        Result result = decode(grey, width, height);
        if (result == null) {
            result = decode(turned, height, width);
        }
        if (result != null) {
            barcodes.append(0, new Barcode(format(result), result.getText()));
        }
        return barcodes;
    }

    private Result decode(byte[] grey, int width, int height) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(grey, width, height, 0, 0, width, height, false))), HINTS);
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static int format(Result result) {
        switch (result.getBarcodeFormat()) {
            case CODE_128: return Barcode.CODE_128;
            case EAN_13: return Barcode.EAN_13;
            case EAN_8: return Barcode.EAN_8;
            case UPC_A: return Barcode.UPC_A;
            case UPC_E: return Barcode.UPC_E;
            default: return Barcode.ALL_FORMATS;
        }
    }

    @Override
    public boolean isOperational() {
        // Always true here; the Play services detector reports false until its native library has
        // been downloaded.
        return true;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
