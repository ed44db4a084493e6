// Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit vision common), whose served AAR
// comes with the barcode scanner that needs Play services' native scanning module, which this host
// lacks. An image handed to a detector. Only the members the app and the scanner stand-in call.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final Image mediaImage;

    private InputImage(Image mediaImage) {
        this.mediaImage = mediaImage;
    }

    /** A camera frame (YUV_420_888). QR codes are read in any orientation, so the turn is not kept. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image);
    }

    public Image getMediaImage() {
        return mediaImage;
    }
}
