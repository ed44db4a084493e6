/*
 * Holds a capture use case for a Boolean result check; construction only stores that reference.
 */
package app.wrappers;

public class BooleanResultCallback implements CaptureUseCase.CaptureChecker.ResultCheck<Boolean> {
    public final CaptureUseCase camera;

    public BooleanResultCallback(CaptureUseCase camera) {
        this.camera = camera;
    }
}
