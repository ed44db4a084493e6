// Part of the CameraX stand-in (androidx.camera:camera-core is not served; the camera is a device this
// host lacks): one frame read from the image file that the "courier.camera.image" system property
// names, as a YUV_420_888 image whose Y plane holds the picture's luminance and whose U and V planes
// are neutral.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

final class FileFrame implements ImageProxy {

    private final Image image;
    private final Runnable onClose;

    private FileFrame(Image image, Runnable onClose) {
        this.image = image;
        this.onClose = onClose;
    }

    /** The frame the file shows now, or null without a setting or a readable image. */
    static FileFrame read(Runnable onClose) {
        String path = System.getProperty("courier.camera.image");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminance[i] = (byte) ((299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000);
        }
        byte[] chroma = new byte[width / 2 * height / 2];
        java.util.Arrays.fill(chroma, (byte) 128);
        Image.Plane[] planes = {plane(luminance, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        long timestamp = System.nanoTime();
        return new FileFrame(new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return timestamp; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return planes; }
            @Override public void close() { }
        }, onClose);
    }

    private static Image.Plane plane(byte[] bytes, int rowStride) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        };
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public ImageInfo getImageInfo() {
        return () -> 0;
    }

    @Override
    public void close() {
        onClose.run();
    }
}
