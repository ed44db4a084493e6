/*
 * Binder interface for a remote indoor building: a boolean comparison with another building, and
 * an integer query.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface IndoorBuildingDelegate extends IInterface {
    public boolean isSameBuilding(IndoorBuildingDelegate indoorBuildingDelegate)
            throws RemoteException;

    public int getRemoteValue()
            throws RemoteException;
}
