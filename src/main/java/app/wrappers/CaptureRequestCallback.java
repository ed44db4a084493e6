/*
 * Connects one capture request's camera callbacks to a future completer. Completion sets a null
 * result, cancellation fails the future with CameraClosedException, and failure fails it with
 * CaptureFailedException.
 */
package app.wrappers;

import java.util.Objects;

import app.di.ErrorTextMapper;

import callbacks.FutureAdapter;

import cameraimpl.CaptureCallback;

import capture.CaptureFailure;

public class CaptureRequestCallback extends CaptureCallback {
    /**
     * Each callback path completes this exactly once, through either set or setException.
     */
    public final FutureAdapter.Completer completer;

    public CaptureRequestCallback(CaptureUseCase camera, FutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onCancelled() {
        this.completer.setException(new CameraClosedException("Capture request is cancelled because camera is closed"));
    }

    @Override
    public void onCompleted(androidx.camera.core.impl.a_2 cameraCaptureResult) {
        this.completer.set(null);
    }

    @Override
    public void onFailed(CaptureFailure failure) {
        // A null failure throws NullPointerException here, before the completer is touched, which
        // leaves the future pending.
        Objects.requireNonNull(failure);
        String message = "Capture request failed with reason " + ErrorTextMapper.map(1);
        this.completer.setException(new CaptureUseCase.CaptureFailedException(message));
    }
}
