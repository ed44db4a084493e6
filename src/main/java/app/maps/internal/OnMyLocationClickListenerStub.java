/*
 * Handles the remote my-location click: it reads the clicked Location from the parcel and passes
 * it to the onMyLocationClick function held in the owning MapScreenState's click listeners. Codes
 * other than 1 return false.
 */
package app.maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.maps.binding.MapScreenState;
import app.maps.binding.MyLocationCallback;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.MyLocationClickListenerImpl;

public abstract class OnMyLocationClickListenerStub extends RemoteStub implements OnMyLocationClickListener {
    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            // The Location is rebuilt with the platform's CREATOR; it is the only argument, so the
            // trailing-data check follows directly.
            final Location location = (Location)ParcelUtils.readParcelable(data, Location.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            // The casts require a MyLocationClickListenerImpl whose listener is a
            // MyLocationCallback, or ClassCastException is thrown.
            final MapScreenState state = ((MyLocationCallback)((MyLocationClickListenerImpl)this).listener).owner;
            Intrinsics.checkNotNullParameter((Object)state, "this$0");
            // A null location stops here with an exception from the Kotlin intrinsic, so the click
            // function never receives null.
            Intrinsics.checkNotNullParameter((Object)location, "it");
            ((Function1)state.clickListeners.onMyLocationClick.getValue()).invoke((Object)location);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
