/*
 * Releases a pending capture when the awaited future finishes, whether it succeeded or failed.
 * Only a failure reaches the completer, carrying the original cause.
 */
package app.wrappers;

import callbacks.FutureAdapter;

import futures.FutureCallback;

public class ReleaseCallback implements FutureCallback<Void> {
    public final CaptureUseCase camera;
    public final CaptureUseCase.PendingCapture releaseOption;
    public final FutureAdapter.Completer completer;

    public ReleaseCallback(CaptureUseCase camera, CaptureUseCase.PendingCapture releaseOption, FutureAdapter.Completer completer) {
        this.camera = camera;
        this.releaseOption = releaseOption;
        this.completer = completer;
    }

    @Override
    public void onSuccess(Void start) {
        this.camera.release(this.releaseOption);
    }

    @Override
    public void onFailure(Throwable cause) {
        // Release runs before the exception is set, so anything the completer triggers sees the
        // capture already released.
        this.camera.release(this.releaseOption);
        this.completer.setException(cause);
    }
}
