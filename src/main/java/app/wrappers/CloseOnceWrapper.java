/*
 * Wraps an image so that close reaches the wrapped image at most once, however often it is called.
 */
package app.wrappers;

public final class CloseOnceWrapper extends ForwardingImage {

    public boolean closed = false;

    public CloseOnceWrapper(CameraImage image) {
        super(image);
    }

    @Override
    public synchronized void close() {
        if (!this.closed) {
            this.closed = true;
            super.close();
        }
    }
}
