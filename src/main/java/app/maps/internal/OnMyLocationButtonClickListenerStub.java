/*
 * Answers the remote my-location-button click by invoking the MapScreenState's
 * onMyLocationButtonClick function and sending its boolean result back to the caller as an int.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.maps.binding.MapScreenState;
import app.maps.binding.MyLocationButtonCallback;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.MyLocationButtonClickListenerImpl;

public abstract class OnMyLocationButtonClickListenerStub extends RemoteStub implements OnMyLocationButtonClickListener {
    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // The request carries no arguments, so nothing is read from data.
        if (code == 1) {
            final MapScreenState state = ((MyLocationButtonCallback)((MyLocationButtonClickListenerImpl)this).listener).owner;
            Intrinsics.checkNotNullParameter((Object)state, "this$0");
            // The boolean is encoded as 1 for true and 0 for false, the form the reply carries.
            final int handled = ((Boolean)((Function0)state.clickListeners.onMyLocationButtonClick.getValue()).invoke()).booleanValue() ? 1 : 0;
            reply.writeNoException();
            final int initFlag = ParcelUtils.INIT_FLAG;
            // Written after the exception header, which is the order the caller reads the reply
            // in; this value is the only payload.
            reply.writeInt(handled);
            return true;
        }
        return false;
    }
}
