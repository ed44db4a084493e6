/*
 * Delivers a remote info-window close to the closing marker's handler. The marker binder is
 * converted and wrapped, then the registry reached through an InfoWindowTaskHolder is scanned in
 * order. A MarkerEntry equal to the wrapper stops the scan with its onInfoWindowClose handler, and
 * each ListenerEntry passed updates the candidate to its own map-wide close handler. The chosen
 * handler, when not null, receives the wrapper.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.maps.delegate.BinderHelper;
import app.maps.delegate.MarkerDelegate;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.binding.MapEntryRegistry;
import app.maps.binding.MapEntry;
import app.maps.binding.MarkerEntry;
import app.maps.binding.ListenerEntry;
import app.maps.events.InfoWindowTaskHolder;
import app.maps.internal.impl.InfoWindowCloseListenerImpl;
import app.maps.model.MarkerWrapper;

public abstract class OnInfoWindowCloseListenerStub extends RemoteStub implements OnInfoWindowCloseListener {
    public OnInfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            // The marker binder is the only argument and is converted before the trailing-data
            // check.
            final MarkerDelegate marker = BinderHelper.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            final MarkerWrapper markerObject = new MarkerWrapper(marker);
            // The casts require an InfoWindowCloseListenerImpl whose listener is an
            // InfoWindowTaskHolder; another type throws ClassCastException.
            final MapEntryRegistry registry = (MapEntryRegistry)((InfoWindowTaskHolder)((InfoWindowCloseListenerImpl)this).listener).target;
            Intrinsics.checkNotNullParameter((Object)registry, "this$0");
            final Iterator<MapEntry> iterator = registry.entries.iterator();
            Function1 closeHandler = null;
            while (iterator.hasNext()) {
                final MapEntry mapEntry = iterator.next();
                if (mapEntry instanceof MarkerEntry) {
                    final MarkerEntry markerEntry = (MarkerEntry)mapEntry;
                    // The wrapper's equals decides whether an entry belongs to this marker.
                    if (Intrinsics.areEqual((Object)markerEntry.marker, (Object)markerObject)) {
                        // Breaking here keeps later entries from replacing this handler; a null
                        // one makes the close a no-op.
                        closeHandler = markerEntry.onInfoWindowClose;
                        break;
                    }
                }
                if (mapEntry instanceof ListenerEntry) {
                    // With no match the last ListenerEntry's value wins; [ListenerEntry A,
                    // non-matching MarkerEntry, ListenerEntry B] ends with B.
                    closeHandler = (Function1)((ListenerEntry)mapEntry).onInfoWindowClose.getValue();
                }
            }
            if (closeHandler != null) {
                closeHandler.invoke((Object)markerObject);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
