/*
 * Client-side Binder proxy that turns each camera-update request into a transaction on the remote
 * factory. Every method follows the same path: obtain a request parcel, write the arguments in the
 * order the remote side reads them, send it under a fixed transaction code, then read one strong
 * binder from the reply and wrap it as an ObjectWrapper before recycling the reply. That wrapper
 * is the opaque camera update that GoogleMapDelegate.moveCamera accepts.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.delegate.RemoteProxy;
import app.maps.delegate.ParcelUtils;
import app.maps.wrapper.ObjectWrapper;

/**
 * <p>Proxy stub implementation of ICameraUpdateFactoryDelegate
 */
public final class CameraUpdateFactoryProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder remote) {
        // The descriptor names the remote interface and has to match the one the service side
        // registers.
        super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        final Parcel request = obtainParcel();
        ParcelUtils.writeParcelable(request, latLng);
        request.writeFloat(zoom);
        // The transaction code selects the remote method and must stay in step with the service's
        // numbering, not with the order of methods here; scrollBy uses 3 although it is declared
        // second.
        final Parcel response = transactAndRead(9, request);
        // The reply holds only a binder, and asInterface turns it into a handle for the remote
        // update object.
        final ObjectWrapper result = ObjectWrapper.Stub.asInterface(response.readStrongBinder());
        // The response is recycled once the binder is read, so any further reads must come before
        // this line.
        response.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper scrollBy(float scrollX, float scrollY) throws RemoteException {
        final Parcel request = obtainParcel();
        // x is written before y; swapping these writes would swap the axes the remote side
        // receives.
        request.writeFloat(scrollX);
        request.writeFloat(scrollY);
        final Parcel response = transactAndRead(3, request);
        final ObjectWrapper result = ObjectWrapper.Stub.asInterface(response.readStrongBinder());
        response.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        final Parcel request = obtainParcel();
        ParcelUtils.writeParcelable(request, bounds);
        // Padding follows the bounds as a plain int, in the order the remote side reads them.
        request.writeInt(padding);
        final Parcel response = transactAndRead(10, request);
        final ObjectWrapper result = ObjectWrapper.Stub.asInterface(response.readStrongBinder());
        response.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        final Parcel request = obtainParcel();
        // The position is the only argument; no other value follows it in the request.
        ParcelUtils.writeParcelable(request, cameraPosition);
        final Parcel response = transactAndRead(7, request);
        final ObjectWrapper result = ObjectWrapper.Stub.asInterface(response.readStrongBinder());
        response.recycle();
        return result;
    }
}
