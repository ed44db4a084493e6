// Stand-in for androidx.camera.core.Preview (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: a plain stand-in that lets the app
// run without one (frames come from an image file, see ImageAnalysis). Only the members the app calls.
package androidx.camera.core;

public final class Preview extends UseCase {

    /** Takes the surfaces that preview frames are drawn on. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
