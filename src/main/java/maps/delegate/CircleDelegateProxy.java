/*
 * Client proxy that turns CircleDelegate calls into Binder transactions on the given binder under
 * the circle delegate descriptor: code 17 for the boolean query and code 18 for the integer.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CircleDelegateProxy extends AbstractProxy implements CircleDelegate {
    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override
    public final boolean contains(CircleDelegate circleDelegate) throws RemoteException {
        Parcel obtain = obtain();
        ParcelHelper.write(obtain, circleDelegate);
        // The variable that held the request now holds the reply parcel returned by transact.
        obtain = transact(17, obtain);
        // The reply carries the boolean as an int, so any nonzero value, such as 1 or -1, gives
        // true.
        boolean z = obtain.readInt() != 0;
        obtain.recycle();
        return z;
    }

    @Override
    public final int getRemoteValue() throws RemoteException {
        Parcel transact = transact(18, obtain());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
