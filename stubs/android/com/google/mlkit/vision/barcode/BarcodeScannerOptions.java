// Stand-in for com.google.mlkit.vision.barcode.BarcodeScannerOptions (ML Kit barcode scanning), whose
// served AAR needs Play services' native scanning module, which this host lacks. Which formats the
// scanner looks for. Only the members the app calls.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeScannerOptions {

    final boolean qrCodes;

    private BarcodeScannerOptions(boolean qrCodes) {
        this.qrCodes = qrCodes;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions((formats & Barcode.FORMAT_QR_CODE) != 0);
        }
    }
}
