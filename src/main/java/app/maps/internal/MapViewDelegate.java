/*
 * Binder interface that mirrors a view host's lifecycle onto a map implementation; initialize
 * supplies the context, GoogleMapOptions and saved state, onCreateView returns the wrapped view,
 * and getMapAsync hands back the map through a callback.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.maps.wrapper.ObjectWrapper;

public interface MapViewDelegate extends IInterface {
  void onCreate(Bundle savedInstanceState) throws RemoteException;

  /**
   * The inflater and the parent group cross as ObjectWrappers, and the created view comes back
   * wrapped the same way.
   */
  ObjectWrapper onCreateView(ObjectWrapper layoutInflater, ObjectWrapper viewGroup, Bundle bundle) throws RemoteException;

  void onDestroy() throws RemoteException;

  void onDestroyView() throws RemoteException;

  void onSaveInstanceState(Bundle bundle) throws RemoteException;

  void onLowMemory() throws RemoteException;

  /**
   * The context travels wrapped, beside the options the map is built with and any saved state.
   */
  void initialize(ObjectWrapper context, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

  void onResume() throws RemoteException;

  void onPause() throws RemoteException;

  void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}
