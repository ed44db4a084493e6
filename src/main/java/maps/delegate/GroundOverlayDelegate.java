/*
 * Binder interface for a remote ground overlay: a boolean query against another overlay, and an
 * integer query.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface GroundOverlayDelegate extends IInterface {
    public boolean overlaps(GroundOverlayDelegate groundOverlayDelegate)
            throws RemoteException;

    public int getRemoteValue()
            throws RemoteException;
}
