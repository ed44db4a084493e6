// Stand-in for androidx.camera.core.ImageProxy (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

import android.media.Image;

/** One camera frame. */
public interface ImageProxy extends AutoCloseable {

    @ExperimentalGetImage
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
