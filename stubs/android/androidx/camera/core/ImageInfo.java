// Stand-in for androidx.camera.core.ImageInfo (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

/** What is known about a frame. */
public interface ImageInfo {

    /** Degrees clockwise that the frame must turn to stand upright. */
    int getRotationDegrees();
}
