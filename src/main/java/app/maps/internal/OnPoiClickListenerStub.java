/*
 * Handles the remote point-of-interest click: it reads a PointOfInterest from the parcel and hands
 * it to the onPoiClick function stored in the owning MapScreenState's click listeners. Codes other
 * than 1 return false.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.maps.binding.MapScreenCallback;
import app.maps.binding.MapScreenState;
import app.maps.internal.impl.PoiClickListenerImpl;
import app.maps.model.PointOfInterest;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;

public abstract class OnPoiClickListenerStub extends RemoteStub implements OnPoiClickListener {
    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            // Rebuilt through PointOfInterest.CREATOR; it is the sole argument, so the
            // trailing-data check comes right after it.
            final PointOfInterest pointOfInterest = (PointOfInterest)ParcelUtils.readParcelable(data, PointOfInterest.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            // The casts require a PoiClickListenerImpl whose listener is a MapScreenCallback; any
            // other type throws ClassCastException.
            final MapScreenState state = ((MapScreenCallback)((PoiClickListenerImpl)this).listener).owner;
            Intrinsics.checkNotNullParameter((Object)state, "this$0");
            // A null point of interest throws here, before the click function runs or a reply is
            // written.
            Intrinsics.checkNotNullParameter((Object)pointOfInterest, "it");
            ((Function1)state.clickListeners.onPoiClick.getValue()).invoke((Object)pointOfInterest);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
