// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (androidx.camera:camera-lifecycle),
// which the package registry here does not serve. The camera is a device this host lacks: a plain
// stand-in whose provider is ready at once and whose bound camera has no flash unit; a bound
// ImageAnalysis gets its frames from an image file (see ImageAnalysis). Only the members the app calls.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final Camera camera = new Camera() {
        @Override
        public CameraControl getCameraControl() {
            return torch -> CallbackToFutureAdapter.getFuture(completer ->
                    completer.setException(new IllegalStateException("No flash unit")));
        }

        @Override
        public CameraInfo getCameraInfo() {
            return () -> false;
        }
    };

    private ProcessCameraProvider() {
    }

    /** The process-wide provider; the future is already complete. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
        }
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(instance));
    }

    /** Nothing is attached to a device here; the camera stands for the selected one. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) ((ImageAnalysis) useCase).bind(lifecycleOwner);
        }
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) ((ImageAnalysis) useCase).unbind();
        }
    }
}
