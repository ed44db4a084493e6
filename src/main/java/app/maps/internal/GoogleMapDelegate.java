/*
 * Binder interface for driving one map instance: display switches, camera limits and reads,
 * overlay and marker creation, styling, and one setter per event type for registering a listener
 * or callback. Listener arguments are themselves Binder interfaces, so the map side calls back
 * through them, and those calls land in the listener stub classes of this package. moveCamera
 * takes the opaque ObjectWrapper that the camera-update factory produces. Each method throws
 * RemoteException because the map may live in another process.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.delegate.TileOverlayDelegate;
import app.maps.delegate.MarkerDelegate;
import app.maps.model.MapStyle;
import app.maps.model.MarkerOptions;
import app.maps.model.TileOverlayOptions;
import app.maps.wrapper.ObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
  /**
   * Gesture and control toggles live on a separate delegate returned here rather than on this
   * interface.
   */
  UiSettingsDelegate getUiSettings() throws RemoteException;

  void setMapType(int type) throws RemoteException;

  void setTrafficEnabled(boolean enabled) throws RemoteException;

  void setBuildingsEnabled(boolean enabled) throws RemoteException;

  void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException;

  void setMinZoomPreference(float minZoomPreference) throws RemoteException;

  void setMaxZoomPreference(float maxZoomPreference) throws RemoteException;

  void setMyLocationEnabled(boolean enabled) throws RemoteException;

  /**
   * Unlike the other setters, this one returns a boolean result from the map side.
   */
  boolean setIndoorEnabled(boolean enabled) throws RemoteException;

  void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) throws RemoteException;

  void setLocationSource(LocationSource source) throws RemoteException;

  /**
   * Camera events come in several kinds, each with its own setter below: change, move started,
   * move, move canceled and idle.
   */
  void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;

  void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException;

  void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;

  void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener)
      throws RemoteException;

  void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

  void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

  void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

  void setOnPoiClickListener(OnPoiClickListener listener) throws RemoteException;

  void clear() throws RemoteException;

  /**
   * Takes a raw style string; applyMapStyle takes a MapStyle object instead and reports a boolean
   * result.
   */
  void setMapStyle(String style) throws RemoteException;

  /**
   * Returns a delegate for the created overlay, and that delegate is the handle for acting on it
   * afterwards.
   */
  TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException;

  /**
   * Returns a MarkerDelegate for the new marker; click and drag callbacks later deliver marker
   * binders of the same kind.
   */
  MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

  void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;

  void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

  void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

  void setOnInfoWindowAdapter(OnInfoWindowAdapter adapter) throws RemoteException;

  void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) throws RemoteException;

  void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) throws RemoteException;

  void setOnMyLocationClickListener(OnMyLocationClickListener listener) throws RemoteException;

  /**
   * Four insets in left, top, right, bottom order; all are plain ints, so swapped arguments still
   * compile.
   */
  void setPadding(int left, int top, int right, int bottom) throws RemoteException;

  void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException;

  CameraPosition getCameraPosition() throws RemoteException;

  void setOnPolygonClickListener(OnPolygonClickListener listener) throws RemoteException;

  void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) throws RemoteException;

  void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException;

  /**
   * The argument is the opaque update from CameraUpdateFactoryDelegate, not a CameraPosition; use
   * the factory's newCameraPosition to move to a known position.
   */
  void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException;

  boolean applyMapStyle(MapStyle style) throws RemoteException;

  void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) throws RemoteException;
}
