/*
 * Routes two remote indoor callbacks to the listener held by IndoorStateChangeListenerImpl.
 * Transaction 1 carries no arguments and signals a level activation; transaction 2 carries the
 * focused building's binder, which becomes an IndoorBuildingDelegate, is wrapped, and is passed
 * on. Both paths end by writing the success header, and any other code returns false.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import maps.delegate.IndoorBuildingDelegate;
import maps.delegate.IndoorBuildingDelegateProxy;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.IndoorStateChangeListenerImpl;
import app.maps.model.IndoorBuildingWrapper;

public abstract class OnIndoorStateChangeListenerStub extends RemoteStub implements OnIndoorStateChangeListener {
    public OnIndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes other than 1 and 2 are turned away here before anything is read.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            final IBinder strongBinder = data.readStrongBinder();
            IndoorBuildingDelegate indoorBuildingDelegate;
            IInterface queryLocalInterface;
            // A null binder still produces a wrapper around a null delegate, so the listener is
            // called even when no building is given.
            if (strongBinder == null) {
                indoorBuildingDelegate = null;
            }
            else {
                // The local object is used directly when the building lives in this process;
                // otherwise a proxy forwards calls.
                queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                if (queryLocalInterface instanceof IndoorBuildingDelegate) {
                    indoorBuildingDelegate = (IndoorBuildingDelegate)queryLocalInterface;
                }
                else {
                    indoorBuildingDelegate = (IndoorBuildingDelegate)new IndoorBuildingDelegateProxy(strongBinder);
                }
            }
            // Checked once the binder, the only argument, has been read.
            ParcelUtils.enforceNoDataAvail(data);
            final IndoorBuildingWrapper iw = new IndoorBuildingWrapper(indoorBuildingDelegate);
            ((IndoorStateChangeListenerImpl)this).listener.onIndoorBuildingFocused(iw);
        }
        else {
            ((IndoorStateChangeListenerImpl)this).listener.onIndoorLevelActivated();
        }
        // Shared by both codes, and reached only if the listener returned normally.
        reply.writeNoException();
        return true;
    }
}
