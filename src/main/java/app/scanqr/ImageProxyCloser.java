package app.scanqr;

import app.wrappers.ImageProxy;

import completion.CompletableTask;
import completion.CompletionListener;

/**
 * Closes the wrapped image as soon as the task completes, so the frame is released only after the
 * work using it is done.
 */
public final class ImageProxyCloser implements CompletionListener {
    public final ImageProxy imageProxy;

    public ImageProxyCloser(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }

    @Override
    public final void onComplete(CompletableTask it) {
        this.imageProxy.close();
    }
}
