/*
 * Binder interface that forwards a fragment's lifecycle events (create, start, resume, pause,
 * stop, destroy, low memory and state saving) to a map implementation, returns its view wrapped as
 * an ObjectWrapper, and delivers the map asynchronously through a callback.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.maps.wrapper.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
  void onCreate(Bundle savedInstanceState) throws RemoteException;

  void onDestroy() throws RemoteException;

  void onLowMemory() throws RemoteException;

  void onPause() throws RemoteException;

  void onResume() throws RemoteException;

  void onSaveInstanceState(Bundle outState) throws RemoteException;

  ObjectWrapper getView() throws RemoteException;

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;

  /**
   * The map comes back through the package's own Binder callback type, written out in full, not as
   * a return value.
   */
  void getMapAsync(app.maps.internal.OnMapReadyCallback onMapReadyCallback)
      throws RemoteException;
}
