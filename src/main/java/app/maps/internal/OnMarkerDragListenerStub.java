/*
 * Forwards the three remote marker-drag callbacks to the listener held by MarkerDragListenerImpl.
 * Each carries one marker binder, which is converted, checked for trailing data, wrapped in a
 * MarkerWrapper and passed to the matching listener method; unknown codes return false.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.delegate.MarkerDelegate;
import app.maps.delegate.BinderHelper;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.MarkerDragListenerImpl;
import app.maps.model.MarkerWrapper;

public abstract class OnMarkerDragListenerStub extends RemoteStub implements OnMarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        MarkerDelegate marker;
        MarkerWrapper markerWrapper;
        switch (code) {
        // Code 1 reports the start of a drag.
        case 1: {
            marker = BinderHelper.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            markerWrapper = new MarkerWrapper(marker);
            ((MarkerDragListenerImpl) this).listener.onMarkerDragStart(markerWrapper);
            // Written only after the listener returns, so an exception from the listener skips the
            // success header.
            reply.writeNoException();
            return true;
        }
        // Code 2 is the end of the drag; the numbering follows the remote interface, not the order
        // in which events happen.
        case 2: {
            marker = BinderHelper.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            markerWrapper = new MarkerWrapper(marker);
            ((MarkerDragListenerImpl) this).listener.onMarkerDragEnd(markerWrapper);
            reply.writeNoException();
            return true;
        }
        // Code 3 reports the marker while it is being dragged.
        case 3: {
            marker = BinderHelper.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            markerWrapper = new MarkerWrapper(marker);
            ((MarkerDragListenerImpl) this).listener.onMarkerDrag(markerWrapper);
            reply.writeNoException();
            return true;
        }
        default:
            return false;
        }
    }
}
