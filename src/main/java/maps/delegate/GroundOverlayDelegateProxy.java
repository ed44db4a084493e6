/*
 * Client proxy that turns GroundOverlayDelegate calls into Binder transactions under the ground
 * overlay descriptor: code 19 for the boolean query and code 20 for the integer.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GroundOverlayDelegateProxy extends AbstractProxy implements GroundOverlayDelegate {
    public GroundOverlayDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
    }

    @Override
    public final boolean overlaps(GroundOverlayDelegate groundOverlayDelegate)
            throws RemoteException {
        Parcel obtain = obtain();
        ParcelHelper.write(obtain, groundOverlayDelegate);
        // The variable that held the request now holds the reply parcel returned by transact.
        obtain = transact(19, obtain);
        // The boolean comes back as an int; 0 gives false and any other value gives true.
        boolean z = obtain.readInt() != 0;
        obtain.recycle();
        return z;
    }

    @Override
    public final int getRemoteValue() throws RemoteException {
        Parcel transact = transact(20, obtain());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
