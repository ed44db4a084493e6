/*
 * Binder interface for a remote circle: a boolean query against another circle, and an integer
 * query.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface CircleDelegate extends IInterface {
    public boolean contains(CircleDelegate circleDelegate)
            throws RemoteException;

    public int getRemoteValue()
            throws RemoteException;
}
