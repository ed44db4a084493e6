/*
 * Packs three unrelated callbacks into one object that keeps a receiver and an argument as plain
 * Objects and casts them to whatever each callback needs. handle and onMapClick ignore mode, but
 * attachCompleter branches on it. Mode 0 chains a CameraX initialization step and reports its
 * result to the completion. Any other mode wires a picture capture in a fixed order: install the
 * image listener, record the flash mode, run an optional pre-check, run the pre-capture and check
 * steps, submit, then hook the result callback and cancellation.
 */
package app.wrappers;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import chain.ChainedFuture;
import chain.ChainedStep;
import chain.FutureUtils;
import chain.SyncStep;
import executors.CameraExecutors;
import futures.FutureAdapter;
import futures.ResultFuture;
import inject.DeferredValue;
import inject.ValueProvider;
import kotlin.jvm.internal.Intrinsics;
import app.order3.OrderFragment;
import app.order.pager.OrderPagerViewModel;
import registrar.OptionalValueProvider;

public final class CameraActionCallbacks implements FutureAdapter.Attacher, DeferredValue.Handler, GoogleMap.OnMapClickListener {
    // Selects which of the shared callbacks this instance performs.
    public final int mode;

    /**
     * Cast to a different type in each callback (DeferredValue.Handler, OrderFragment, CameraX or
     * PictureCapture), so a wrong pairing fails with ClassCastException only when the callback
     * runs.
     */
    public final Object receiver;
    public final Object argument;

    public CameraActionCallbacks(Object receiver, Object argument, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void handle(ValueProvider provider) {
        // Fans one provider out to two handlers, the receiver first and the argument second.
        DeferredValue.Handler first = (DeferredValue.Handler) this.receiver;
        DeferredValue.Handler second = (DeferredValue.Handler) this.argument;
        DeferredValue.Handler<Object> noOp = OptionalValueProvider.NO_OP_HANDLER;
        first.handle(provider);
        second.handle(provider);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        OrderFragment orderFragment = (OrderFragment) this.receiver;
        OrderDetailMap orderDetailMap = (OrderDetailMap) this.argument;
        // The click coordinates are only null-checked; what gets shown is the map data fixed when
        // this listener was built, not the clicked point.
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        OrderPagerViewModel orderPagerViewModel = orderFragment.orderPagerViewModel;
        if (orderPagerViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(orderDetailMap, "mapData");
            orderPagerViewModel.showOrderDetailMap(orderDetailMap);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderPagerViewModel");
        throw null;
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completion completion) {
        switch (this.mode) {
            case 0:
                CameraX cameraX = (CameraX) this.receiver;
                Context context = (Context) this.argument;
                synchronized (CameraX.m) {
                    // InitializeStep runs on the direct executor once its source completes, and
                    // InitializeCallback then reports to completion through a CallbackRunner on
                    // the same executor.
                    ChainedFuture initialized = ChainedFuture.from(CameraX.q).thenAsync(new InitializeStep(cameraX, context), CameraExecutors.direct());
                    InitializeCallback callback = new InitializeCallback(completion, cameraX);
                    Executor executor = CameraExecutors.direct();
                    FutureUtils.CallbackRunner runner = new FutureUtils.CallbackRunner<>(initialized, callback);
                    initialized.delegate.addListener(runner, executor);
                    return "CameraX-initialize";
                }
            default:
                PictureCapture capture = (PictureCapture) this.receiver;
                PictureCapture.PendingCapture pending = (PictureCapture.PendingCapture) this.argument;
                // The image listener is in place before any capture request is submitted, so an
                // image produced by that request already has a receiver.
                capture.imageReader.setOnImageAvailableListener(new ImageAvailableListener(completion), CameraExecutors.mainThread());
                PictureCapture.CaptureState state = new PictureCapture.CaptureState();
                // Check-and-set under the reference's own lock keeps the first recorded flash
                // mode; a later call while a value is held leaves it unchanged.
                synchronized (capture.lockedFlashMode) {
                    if (capture.lockedFlashMode.get() == null) {
                        capture.lockedFlashMode.set(capture.getFlashMode());
                    }
                }
                // The result check is replaced by an already-completed null future only when
                // checkBeforeCapture is false and the flash mode is not 0; checkBeforeCapture
                // false with flash mode 0 still runs the checker. Pre-capture and check steps then
                // run in order on the capture executor, sharing one CaptureState.
                ChainedFuture checked = ChainedFuture.from(!capture.checkBeforeCapture && capture.getFlashMode() != 0 ? FutureUtils.immediate(null) : capture.resultChecker.check(new CaptureResultCheck(capture), 0L, null))
                        .thenAsync(new PreCaptureStep(capture, state), capture.executor).thenAsync(new CaptureCheckStep(capture, state), capture.executor);
                ValueReaders discard = ValueReaders.MODE_0;
                ExecutorService executor = capture.executor;
                // ValueReaders.MODE_0 returns null for any input, so submission is fed null rather
                // than the checked result; the step runs on the capture executor when checked
                // completes.
                SyncStep step = new SyncStep(discard);
                ChainedStep transformed = new ChainedStep<>(step, checked);
                checked.delegate.addListener(transformed, executor);
                ChainedFuture submitted = ChainedFuture.from(transformed).thenAsync(new SubmitCaptureStep(capture, pending), capture.executor);
                // The callback gets the same CaptureState the earlier steps filled, and reports
                // the submitted future's outcome to completion on the capture executor.
                CaptureResultCallback callback = new CaptureResultCallback(capture, state, completion);
                ExecutorService callbackExecutor = capture.executor;
                FutureUtils.CallbackRunner runner = new FutureUtils.CallbackRunner<>(submitted, callback);
                submitted.delegate.addListener(runner, callbackExecutor);
                androidx.appcompat.widget.e1_2 cancelTask = new androidx.appcompat.widget.e1_2(submitted, 1);
                Executor directExecutor = CameraExecutors.direct();
                ResultFuture cancellation = completion.cancellationFuture;
                // The task built around submitted is attached only when the completion carries a
                // cancellation future.
                if (cancellation != null) {
                    cancellation.addListener(cancelTask, directExecutor);
                }
                return "takePictureInternal";
        }
    }
}
