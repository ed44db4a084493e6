/*
 * Delivers a remote info-window click to the matching marker's handler. It converts the received
 * binder to a MarkerDelegate, wraps it, and scans the registry reached through a
 * MapScreenStateHolder. A MarkerEntry equal to the wrapper ends the scan with its own handler,
 * while each ListenerEntry passed on the way replaces the candidate with its map-wide value.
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
import app.maps.holders.MapScreenStateHolder;
import app.maps.internal.impl.InfoWindowClickListenerImpl;
import app.maps.model.MarkerWrapper;

public abstract class OnInfoWindowClickListenerStub extends RemoteStub implements OnInfoWindowClickListener {
    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            // BinderHelper turns the raw binder into a MarkerDelegate, the same conversion the
            // other marker callbacks use.
            final MarkerDelegate marker = BinderHelper.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            final MarkerWrapper markerObject = new MarkerWrapper(marker);
            // The casts require an InfoWindowClickListenerImpl whose listener is a
            // MapScreenStateHolder, or ClassCastException is thrown.
            final MapEntryRegistry registry = (MapEntryRegistry)((MapScreenStateHolder)((InfoWindowClickListenerImpl)this).listener).state;
            Intrinsics.checkNotNullParameter((Object)registry, "this$0");
            final Iterator<MapEntry> iterator = registry.entries.iterator();
            Function1 clickHandler = null;
            while (iterator.hasNext()) {
                final MapEntry mapEntry = iterator.next();
                if (mapEntry instanceof MarkerEntry) {
                    final MarkerEntry markerEntry = (MarkerEntry)mapEntry;
                    // Equality of freshly built wrappers decides the match.
                    if (Intrinsics.areEqual((Object)markerEntry.marker, (Object)markerObject)) {
                        // A matching entry with a null handler means no call at all, even if
                        // listeners were seen earlier.
                        clickHandler = markerEntry.onInfoWindowClick;
                        break;
                    }
                }
                // Overwriting on each ListenerEntry leaves the last one's value when no marker
                // matches: [ListenerEntry A, ListenerEntry B] gives B, and [ListenerEntry A,
                // matching MarkerEntry] gives the marker's handler.
                if (mapEntry instanceof ListenerEntry) {
                    clickHandler = (Function1)((ListenerEntry)mapEntry).onInfoWindowClick.getValue();
                }
            }
            if (clickHandler != null) {
                clickHandler.invoke((Object)markerObject);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
