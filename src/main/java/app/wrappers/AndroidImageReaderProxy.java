/*
 * Wraps a platform ImageReader behind ImageReaderProxy. Each call is forwarded under the object's
 * monitor, and each acquired image is wrapped in AndroidImageProxy. Both acquire methods swallow
 * only a RuntimeException whose message matches the uninitialized-context text, and then return
 * null, just as when no image is queued. Registering a listener routes the platform callback
 * through ImageAvailableDispatcher on the main-thread handler, and the dispatcher hands the work
 * to the caller's executor.
 */
package app.wrappers;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import cameraimpl.ImageReaderProxy;

import camerautils.MainHandler;

import java.util.concurrent.Executor;

public final class AndroidImageReaderProxy implements ImageReaderProxy {
    public final ImageReader imageReader;

    public AndroidImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    @Override
    public synchronized Surface getSurface() {
        return this.imageReader.getSurface();
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        Image image = null;

        try {
            image = this.imageReader.acquireLatestImage();
        } catch (RuntimeException e) {
            // Any other runtime error is rethrown. Calling equals on the literal also copes with a
            // null message without throwing.
            if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                throw e;
            }
        }

        // The platform returns null when no new image is waiting, so null here means there is no
        // frame, not that an error occurred.
        return image == null ? null : new AndroidImageProxy(image);
    }

    @Override
    public synchronized void close() {
        this.imageReader.close();
    }

    @Override
    public synchronized int getImageFormat() {
        return this.imageReader.getImageFormat();
    }

    @Override
    public synchronized void clearListener() {
        // Passing null for both the listener and the handler detaches the current callback, so no
        // further dispatches are scheduled.
        this.imageReader.setOnImageAvailableListener(null, null);
    }

    @Override
    public synchronized int getMaxImages() {
        return this.imageReader.getMaxImages();
    }

    @Override
    public synchronized void dispatcher(ImageReaderProxy.OnImageAvailableListener listener, Executor executor) {
        // The platform calls the dispatcher on the main-thread handler. The dispatcher only posts
        // a task to the executor, so the listener itself runs on the given executor.
        this.imageReader.setOnImageAvailableListener(new ImageAvailableDispatcher(this, executor, listener), MainHandler.getInstance());
    }

    @Override
    public synchronized int getHeight() {
        return this.imageReader.getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return this.imageReader.getWidth();
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        Image image = null;

        try {
            // Unlike acquireLatestImage, this takes the oldest queued image and leaves later
            // images queued.
            image = this.imageReader.acquireNextImage();
        } catch (RuntimeException e) {
            if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                throw e;
            }
        }

        return (ImageProxy)(image == null ? null : new AndroidImageProxy(image));
    }
}
