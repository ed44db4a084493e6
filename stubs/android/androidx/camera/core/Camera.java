// Stand-in for androidx.camera.core.Camera (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

/** A camera that use cases are bound to. */
public interface Camera {

    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
