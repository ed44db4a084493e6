/*
 * Wraps a platform camera Image behind the ImageProxy interface. Format, size, crop and close
 * calls are forwarded to the image under this object's monitor. The plane wrappers are built once
 * in the constructor, so getPlanes returns the same array on every call. Image info is also fixed
 * at construction, using the image timestamp and the default tag bundle.
 */
package app.wrappers;

import android.graphics.Rect;
import android.media.Image;

import cameraimpl.TagBundle;

import java.nio.ByteBuffer;

public final class AndroidImageProxy implements ImageProxy {
    public final Image image;
    public final PlaneProxy[] planes;
    public final ImageInfo imageInfo;

    public AndroidImageProxy(Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        // A null plane array from the image becomes an empty array, so callers of getPlanes never
        // receive null.
        if (planes != null) {
            this.planes = new PlaneProxy[planes.length];

            for(int i = 0; i < planes.length; ++i) {
                this.planes[i] = new AndroidImageProxy.PlaneProxy(planes[i]);
            }
        } else {
            this.planes = new PlaneProxy[0];
        }

        // The info is built only once, so getImageInfo needs no locking and always returns the
        // same object.
        this.imageInfo = new Encodable(TagBundle.DEFAULT, image.getTimestamp(), 0);
    }

    @Override
    public synchronized int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public synchronized Image getImage() {
        return this.image;
    }

    /**
     * Closing releases the underlying Image, and the plane buffers handed out by getPlanes must
     * not be read after this.
     */
    @Override
    public synchronized void close() {
        this.image.close();
    }

    @Override
    public synchronized int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public synchronized ImageProxy.PlaneProxy[] getPlanes() {
        return this.planes;
    }

    @Override
    public synchronized void setCropRect(Rect crop) {
        this.image.setCropRect(crop);
    }

    @Override
    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    /**
     * Forwards row stride and buffer reads for one platform plane, each under this wrapper's own
     * monitor.
     */
    public static final class PlaneProxy implements ImageProxy.PlaneProxy {
        public final Image.Plane plane;

        public PlaneProxy(Image.Plane plane) {
            this.plane = plane;
        }

        @Override
        public synchronized int getRowStride() {
            return this.plane.getRowStride();
        }

        @Override
        public synchronized ByteBuffer getBuffer() {
            return this.plane.getBuffer();
        }
    }
}
