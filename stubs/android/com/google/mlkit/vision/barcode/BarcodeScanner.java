// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner (ML Kit barcode scanning), whose served
// AAR needs Play services' native scanning module, which this host lacks. Only the members the app
// calls.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {

    /** Reads the codes in the image; the listeners run on the main thread. */
    Task<List<Barcode>> process(InputImage image);

    void close();
}
