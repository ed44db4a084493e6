/*
 * Binder interface of boolean toggles for map controls and gestures, reached through
 * GoogleMapDelegate.getUiSettings; each setter takes a single flag and can throw RemoteException
 * because the call may cross a process boundary.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
  void setZoomControlsEnabled(boolean enabled) throws RemoteException;

  void setCompassEnabled(boolean enabled) throws RemoteException;

  void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

  void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

  void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

  void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

  void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

  void setAllGesturesEnabled(boolean enabled) throws RemoteException;

  void setMapToolbarEnabled(boolean enabled) throws RemoteException;

  void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;
}
