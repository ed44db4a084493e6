/*
 * Binder marker interface for my-location click listeners; it declares no methods.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnMyLocationClickListener extends IInterface {}
