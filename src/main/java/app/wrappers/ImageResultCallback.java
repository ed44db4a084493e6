/*
 * A result check for capture results; its constructor stores nothing.
 */
package app.wrappers;

public class ImageResultCallback implements CaptureUseCase.CaptureChecker.ResultCheck<androidx.camera.core.impl.a_2> {
    public ImageResultCallback(CaptureUseCase camera) {
    }
}
