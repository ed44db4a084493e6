/*
 * Sends a remote ground-overlay click to the handler registered for that overlay. The clicked
 * overlay arrives as a binder, becomes a GroundOverlayDelegate, local or proxied, and is wrapped
 * in a fresh GroundOverlayWrapper. The owning MapEntryRegistry is then scanned in order: a
 * GroundOverlayEntry equal to the wrapper ends the scan with its own handler, otherwise the value
 * of the last ListenerEntry passed is taken. A non-null handler is invoked with the wrapper; the
 * reply carries only the success header.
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

import maps.delegate.GroundOverlayDelegate;
import maps.delegate.GroundOverlayDelegateProxy;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.GroundOverlayClickListenerImpl;
import app.maps.model.GroundOverlayWrapper;
import app.maps.binding.MapEntryRegistry;
import app.maps.binding.MapEntry;
import app.maps.binding.GroundOverlayEntry;
import app.maps.binding.ListenerEntry;
import app.maps.tasks.GroundOverlayTaskHolder;

public abstract class OnGroundOverlayClickListenerStub extends RemoteStub implements OnGroundOverlayClickListener {
    public OnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            final IBinder strongBinder = data.readStrongBinder();
            Function1 clickHandler = null;
            GroundOverlayDelegate groundOverlayDelegate;
            // With no binder the delegate stays null, yet a wrapper is still built and looked up.
            if (strongBinder == null) {
                groundOverlayDelegate = null;
            }
            else {
                // A local object is reused directly when the overlay comes from this process.
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                if (queryLocalInterface instanceof GroundOverlayDelegate) {
                    groundOverlayDelegate = (GroundOverlayDelegate)queryLocalInterface;
                }
                else {
                    // For a remote overlay a proxy is created, so each call on the wrapper becomes
                    // a Binder transaction.
                    groundOverlayDelegate = (GroundOverlayDelegate)new GroundOverlayDelegateProxy(strongBinder);
                }
            }
            // Runs after the single binder argument is read.
            ParcelUtils.enforceNoDataAvail(data);
            final GroundOverlayWrapper groundOverlay = new GroundOverlayWrapper(groundOverlayDelegate);
            // The registry is reached through a GroundOverlayTaskHolder's target; the casts throw
            // ClassCastException if the listener has another type.
            final MapEntryRegistry registry = (MapEntryRegistry)((GroundOverlayTaskHolder)((GroundOverlayClickListenerImpl)this).listener).target;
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
                if (mapEntry instanceof GroundOverlayEntry) {
                    final GroundOverlayEntry groundOverlayEntry = (GroundOverlayEntry)mapEntry;
                    Objects.requireNonNull(groundOverlayEntry);
                    // Equality of two separately built wrappers decides the match, so it depends
                    // on how GroundOverlayWrapper defines equals.
                    if (Intrinsics.areEqual((Object)groundOverlayEntry.groundOverlay, (Object)groundOverlay)) {
                        // Stopping here means a matching entry's handler wins even when it is
                        // null, which leaves the click unhandled.
                        clickHandler = groundOverlayEntry.onGroundOverlayClick;
                        break;
                    }
                }
                if (mapEntry instanceof ListenerEntry) {
                    lastListener = (Function1)((ListenerEntry)mapEntry).onGroundOverlayClick.getValue();
                }
            }
            // For example, with [ListenerEntry A, ListenerEntry B] and no overlay entry B's value
            // runs; with only a non-matching GroundOverlayEntry nothing runs.
            if (clickHandler != null) {
                clickHandler.invoke((Object)groundOverlay);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
