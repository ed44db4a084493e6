// Stand-in for androidx.camera.core.UseCase (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

/** A job given to the camera, such as showing a preview or analysing frames. */
public abstract class UseCase {
}
