/*
 * Client proxy that turns IndoorBuildingDelegate calls into Binder transactions under the indoor
 * building descriptor: code 5 for the comparison and code 6 for the integer.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IndoorBuildingDelegateProxy extends AbstractProxy implements IndoorBuildingDelegate {
    public IndoorBuildingDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
    }

    @Override
    public final boolean isSameBuilding(IndoorBuildingDelegate indoorBuildingDelegate)
            throws RemoteException {
        Parcel obtain = obtain();
        ParcelHelper.write(obtain, indoorBuildingDelegate);
        // The variable that held the request now holds the reply parcel returned by transact.
        obtain = transact(5, obtain);
        // The boolean comes back as an int; 0 gives false and any other value gives true.
        boolean z = obtain.readInt() != 0;
        obtain.recycle();
        return z;
    }

    @Override
    public final int getRemoteValue() throws RemoteException {
        Parcel transact = transact(6, obtain());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
