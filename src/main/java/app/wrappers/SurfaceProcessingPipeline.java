/*
 * Runs captures through two stages. firstOutput writes into the surface of an internal
 * ImageReader, and each image that reader produces is rewrapped and passed on to secondOutput.
 * onResolutionUpdate must run before process, because it creates the reader and wires up both
 * stages. Each process call stores the pending image info that the next reader callback consumes
 * and clears, so only one capture can be in flight at a time.
 */
package app.wrappers;

import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import cameraimpl.CaptureProcessor;
import cameraimpl.ImageProxyBundle;
import cameraimpl.ImageReaderProxy;

import jsonutil.JsonParser;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class SurfaceProcessingPipeline implements CaptureProcessor {
    public ImageReaderProxy imageReaderProxy = null;
    /**
     * A single slot: set by process and cleared by the reader callback.
     */
    public ImageInfo pendingImage = null;
    public final CaptureProcessor firstOutput;
    public final CaptureProcessor secondOutput;
    public final Executor executor;
    public final int maxImages;

    public SurfaceProcessingPipeline(CaptureProcessor firstOutput, int maxImages, CaptureProcessor secondOutput, Executor executor) {
        this.firstOutput = firstOutput;
        this.secondOutput = secondOutput;
        this.executor = executor;
        this.maxImages = maxImages;
    }

    @Override
    public void onResolutionUpdate(Size size) {
        // A new reader is created on every resolution update, matching the new size and allowing
        // up to maxImages outstanding images.
        this.imageReaderProxy = new AndroidImageReaderProxy(ImageReader.newInstance(size.getWidth(), size.getHeight(), 35, this.maxImages));
        // firstOutput renders into the reader's surface. The final surface passed to
        // onOutputSurface goes to secondOutput instead.
        this.firstOutput.onOutputSurface(this.imageReaderProxy.getSurface(), 35);
        this.firstOutput.onResolutionUpdate(size);
        this.secondOutput.onResolutionUpdate(size);
        this.imageReaderProxy.dispatcher(new ImageReaderProxy.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReaderProxy imageReader) {
                ImageProxy imageProxy = imageReader.acquireNextImage();
                Size inputSize = new Size(imageProxy.getWidth(), imageProxy.getHeight());
                // A frame that arrives with no prior process call throws NullPointerException
                // here.
                Objects.requireNonNull(pendingImage);
                // The first key in the pending info's tag bundle names the capture, and its value
                // is read as the integer capture id. A value that is not an Integer fails the
                // cast.
                String tagBundleKey = (String) pendingImage.getTagBundle().listKeys().iterator().next();
                int id = (Integer) pendingImage.getTagBundle().getTag(tagBundleKey);
                WrappedImageProxy resultImageProxy = new WrappedImageProxy(imageProxy, inputSize, pendingImage);
                // Clearing the slot lets the next process call store its info. A second frame
                // arriving before that would fail the null check.
                pendingImage = null;
                // The single-entry bundle reuses the same id and tag key, so secondOutput receives
                // the capture under the id the first stage was given.
                SettableImageBundle tagBundle = new SettableImageBundle(Collections.singletonList(id), tagBundleKey);
                tagBundle.addImage(resultImageProxy);
                secondOutput.process(tagBundle);
            }
        }, this.executor);
    }

    @Override
    public void onOutputSurface(Surface surface, int imageFormat) {
        this.secondOutput.onOutputSurface(surface, imageFormat);
    }

    @Override
    public void process(ImageProxyBundle imageProxies) {
        // Only the first capture id is used, and that image's future must already be done or
        // checkArgument fails.
        Future<ImageProxy> future = imageProxies.getImageProxy((Integer) imageProxies.getCaptureIds().get(0));
        JsonParser.checkArgument(future.isDone());

        try {
            // The info is stored before handing off to firstOutput, so it is already in place when
            // the reader callback fires.
            this.pendingImage = ((ImageProxy)future.get()).getImageInfo();
        } catch (InterruptedException | ExecutionException e) {
            // Interruption or a failed future becomes an IllegalArgumentException, and the
            // original cause is not attached.
            throw new IllegalArgumentException("Can not successfully extract ImageProxy from the ImageProxyBundle.");
        }

        this.firstOutput.process(imageProxies);
    }
}
