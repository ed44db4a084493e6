// Stand-in for com.google.mlkit.vision.barcode.common.Barcode (ML Kit barcode scanning), whose served
// AAR needs Play services' native scanning module, which this host lacks. One code that
// BarcodeScanning's scanner read. Only the members the app calls.
package com.google.mlkit.vision.barcode.common;

public class Barcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The text the code holds. */
    public String getRawValue() {
        return rawValue;
    }
}
