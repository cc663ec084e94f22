/*
 * Stand-in for play-services-vision's Barcode (see BarcodeDetector here): the value and format of a
 * detected barcode, with the format constants of the real class.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;

    public int format;
    public String rawValue;
    public String displayValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
    }
}
