/*
 * Passes a remote polygon click to the handler registered for that polygon. The polygon arrives as
 * a binder, becomes a PolygonDelegate, either the local object or a proxy, and is wrapped in a new
 * PolygonWrapper. The owning MapEntryRegistry is then walked in order: the first PolygonEntry
 * equal to the wrapper supplies its handler and ends the walk, otherwise the last ListenerEntry's
 * polygon-click value is used. A non-null handler receives the wrapper before the success header
 * is written.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.maps.actions.PolygonTaskHolder;
import app.maps.delegate.PolygonDelegate;
import app.maps.delegate.PolygonDelegateProxy;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.PolygonClickListenerImpl;
import app.maps.model.PolygonWrapper;
import app.maps.binding.MapEntryRegistry;
import app.maps.binding.MapEntry;
import app.maps.binding.PolygonEntry;
import app.maps.binding.ListenerEntry;

public abstract class OnPolygonClickListenerStub extends RemoteStub implements OnPolygonClickListener {
    public OnPolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            final IBinder strongBinder = data.readStrongBinder();
            Function1 clickHandler = null;
            PolygonDelegate polygonDelegate;
            // With no binder the delegate stays null, but the wrapper is still built and searched
            // for.
            if (strongBinder == null) {
                polygonDelegate = null;
            }
            else {
                // A local object is reused as is when the polygon lives in this process.
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                if (queryLocalInterface instanceof PolygonDelegate) {
                    polygonDelegate = (PolygonDelegate)queryLocalInterface;
                }
                else {
                    // A remote polygon gets a proxy, so each later call on the wrapper is a Binder
                    // transaction.
                    polygonDelegate = (PolygonDelegate)new PolygonDelegateProxy(strongBinder);
                }
            }
            // Runs once the only argument, the binder, has been read.
            ParcelUtils.enforceNoDataAvail(data);
            final PolygonWrapper polygon = new PolygonWrapper(polygonDelegate);
            // The registry comes from a PolygonTaskHolder's target; the casts throw
            // ClassCastException if the listener is another type.
            final MapEntryRegistry registry = (MapEntryRegistry)((PolygonTaskHolder)((PolygonClickListenerImpl)this).listener).target;
            Intrinsics.checkNotNullParameter((Object)registry, "this$0");
            final Iterator<MapEntry> iterator = registry.entries.iterator();
            // The last map-wide listener applies unless the search stops at a matching entry.
            Function1 lastListener = null;
            while (true) {
                if (!iterator.hasNext()) {
                    clickHandler = lastListener;
                    break;
                }
                final MapEntry mapEntry = iterator.next();
                if (mapEntry instanceof PolygonEntry) {
                    final PolygonEntry polygonEntry = (PolygonEntry)mapEntry;
                    Objects.requireNonNull(polygonEntry);
                    // Matching depends on the wrapper's equals, since each click builds a fresh
                    // wrapper.
                    if (Intrinsics.areEqual((Object)polygonEntry.polygon, (Object)polygon)) {
                        // The walk stops here even if the handler is null, in which case the click
                        // is dropped with no fallback.
                        clickHandler = polygonEntry.onPolygonClick;
                        break;
                    }
                }
                if (mapEntry instanceof ListenerEntry) {
                    lastListener = (Function1)((ListenerEntry)mapEntry).onPolygonClick.getValue();
                }
            }
            // For example, [ListenerEntry A, PolygonEntry for this polygon with handler h] runs h,
            // and [ListenerEntry A, ListenerEntry B] runs B's value.
            if (clickHandler != null) {
                clickHandler.invoke((Object)polygon);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
