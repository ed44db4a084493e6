// Stand-in for androidx.camera.core.ExperimentalGetImage (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks ImageProxy.getImage, which callers opt in to. */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
