// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit barcode scanning), whose served
// AAR needs Play services' native scanning module, which this host lacks. The scanner it gives reads
// QR codes for real by handing the image's luminance plane on to ZXing (com.google.zxing:core).
// Only the members the app calls.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                return Tasks.call(worker, () -> options.qrCodes ? read(image.getMediaImage()) : Collections.emptyList());
            }

            @Override
            public void close() {
                worker.shutdown();
            }
        };
    }

    /** The QR code in the frame's Y (luminance) plane, if one is found. */
    private static List<Barcode> read(Image frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        Image.Plane plane = frame.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        byte[] luminance = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                luminance[row * width + col] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            String text = new QRCodeReader()
                    .decode(new BinaryBitmap(new HybridBinarizer(source)), Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE))
                    .getText();
            return Collections.singletonList(new Barcode(text));
        } catch (ReaderException noCode) {
            return Collections.emptyList();
        }
    }
}
