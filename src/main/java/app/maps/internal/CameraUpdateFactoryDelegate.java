/*
 * Binder interface whose methods each build a camera update, from a target and zoom, a scroll
 * offset, bounds with padding, or a full camera position, and return it as an opaque object
 * wrapper; each call can throw RemoteException because it may cross a process boundary.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
  IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

  IObjectWrapper scrollBy(float x, float y) throws RemoteException;

  IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException;

  IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;
}
