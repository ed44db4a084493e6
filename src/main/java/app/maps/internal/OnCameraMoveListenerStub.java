/*
 * Receives the remote camera-move callback and mirrors the camera into shared screen state. On
 * transaction 1 it asks the map delegate for the current camera position and stores it in the
 * MapState's cameraPosition holder. The incoming parcel carries no arguments, so the position is
 * fetched on each call rather than read from the data.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.maps.binding.MapScreenState;
import app.maps.binding.MapState;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.CameraMoveListenerImpl;
import app.maps.internal.impl.GoogleMapWrapper;
import app.maps.tasks.TaskHolder;

public abstract class OnCameraMoveListenerStub extends RemoteStub implements OnCameraMoveListener {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            // The concrete object must be a CameraMoveListenerImpl whose listener is a TaskHolder
            // targeting a MapScreenState; any other shape throws ClassCastException.
            final MapScreenState this$0 = (MapScreenState)((TaskHolder)((CameraMoveListenerImpl)this).listener).target;
            Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
            final MapState mapState = this$0.mapState;
            final GoogleMapWrapper map = this$0.map;
            Objects.requireNonNull(map);
            CameraPosition cameraPosition = null;
            try {
                // This is a second Binder call made from inside the callback, to read the position
                // the move produced.
                cameraPosition = map.delegate.getCameraPosition();
            }
            catch (RemoteException ex) {
                // Rethrown as RuntimeRemoteException, an unchecked type, so a failed read leaves
                // the dispatch without storing anything.
                throw new RuntimeRemoteException(ex);
            }
            Intrinsics.checkNotNullExpressionValue((Object)cameraPosition, "map.cameraPosition");
            Objects.requireNonNull(mapState);
            mapState.cameraPosition.setValue(cameraPosition);
            // The success header is written only after the state update, so the caller sees
            // success only when every step above completed.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
