// Stand-in for androidx.camera.core.CameraControl (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of the bound camera. */
public interface CameraControl {

    /** Completes once the torch is switched, or fails when the camera has no flash unit. */
    ListenableFuture<Void> enableTorch(boolean torch);
}
