/*
 * Closes the wrapped camera image once a Play services task completes, whatever its outcome, so
 * the frame is released after the task has finished with it.
 */
package app.scanqr;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ImageProxyCloser implements OnCompleteListener {
    public final ImageProxy imageProxy;

    public ImageProxyCloser(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onComplete(Task it) {
        this.imageProxy.close();
    }
}
