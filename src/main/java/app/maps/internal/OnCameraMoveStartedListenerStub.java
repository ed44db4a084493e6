/*
 * Handles the remote camera-move-started callback: it reads an int reason code, maps it to a
 * CameraMoveReason, stores that in the shared MapState and then tells the state that a move has
 * started. Any transaction code other than 1 is left unhandled.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.maps.binding.MapScreenCallback;
import app.maps.binding.MapScreenState;
import app.maps.binding.MapState;
import app.maps.binding.CameraMoveReason;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.CameraMoveStartedListenerImpl;

public abstract class OnCameraMoveStartedListenerStub extends RemoteStub implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            // The reason code is the only argument, so the trailing-data check follows right after
            // it.
            final int reasonCode = data.readInt();
            ParcelUtils.enforceNoDataAvail(data);
            final MapScreenState state = ((MapScreenCallback)((CameraMoveStartedListenerImpl)this).listener).owner;
            Intrinsics.checkNotNullParameter((Object)state, "this$0");
            final MapState mapState = state.mapState;
            final CameraMoveReason[] values = CameraMoveReason.values();
            CameraMoveReason reason = null;
            // Linear scan over every enum constant, stopping at the first whose code equals the
            // received value.
            for (int length = values.length, i = 0; i < length; ++i) {
                final CameraMoveReason cameraMoveReason = values[i];
                if (cameraMoveReason.code == reasonCode) {
                    reason = cameraMoveReason;
                    break;
                }
            }
            // A code that no constant carries falls back to UNKNOWN, so the stored reason is never
            // null.
            if (reason == null) {
                reason = CameraMoveReason.UNKNOWN;
            }
            Objects.requireNonNull(mapState);
            mapState.cameraMoveStartedReason.setValue(reason);
            // Called after the reason is stored, which keeps the reason set before the
            // move-started notification.
            state.mapState.onCameraMoveStarted(true);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
