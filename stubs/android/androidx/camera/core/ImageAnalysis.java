// Stand-in for androidx.camera.core.ImageAnalysis (androidx.camera:camera-core), which the package registry
// here does not serve. The camera is a device this host lacks: while the use case is bound and its
// lifecycle started, frames come from the image file that the "courier.camera.image" system property
// names (FileFrame), one at a time, each after the last is closed. Only the members the app calls.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    private static final long FRAME_INTERVAL_MS = 200;

    /** Receives each camera frame; it must close the frame when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = this::nextFrame;
    private Executor executor;
    private Analyzer analyzer;
    private LifecycleOwner owner;
    private volatile boolean frameOpen;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Starts the frames; called by ProcessCameraProvider when it binds the use case. */
    public void bind(LifecycleOwner owner) {
        this.owner = owner;
        handler.removeCallbacks(nextFrame);
        handler.post(nextFrame);
    }

    /** Stops the frames; called by ProcessCameraProvider when it unbinds the use case. */
    public void unbind() {
        owner = null;
        handler.removeCallbacks(nextFrame);
    }

    private void nextFrame() {
        if (owner == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (!frameOpen && analyzer != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ImageProxy frame = FileFrame.read(() -> frameOpen = false);
            if (frame != null) {
                frameOpen = true;
                Analyzer current = analyzer;
                executor.execute(() -> current.analyze(frame));
            }
        }
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
