/*
 * Forwards the platform image-available callback to the proxy listener. Each callback only posts a
 * DispatchTask, built from the reader proxy and the listener, to the executor, so the listener
 * runs there and not on the callback thread.
 */
package app.wrappers;

import android.media.ImageReader;

import cameraimpl.ImageReaderProxy;

import java.util.concurrent.Executor;

import tasks.DispatchTask;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final AndroidImageReaderProxy imageReader;
    public final Executor executor;
    public final ImageReaderProxy.OnImageAvailableListener listener;

    public ImageAvailableDispatcher(AndroidImageReaderProxy imageReader, Executor executor, ImageReaderProxy.OnImageAvailableListener listener) {
        this.imageReader = imageReader;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // The platform reader argument is not passed on; the task works with the wrapping proxy
        // instead.
        this.executor.execute(new DispatchTask(this.imageReader, this.listener, 1));
    }
}
