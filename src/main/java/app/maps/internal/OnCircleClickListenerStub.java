/*
 * Dispatches a remote circle click to the handler registered for that circle. It reads the clicked
 * circle's binder, turns it into a CircleDelegate, wraps it in a CircleWrapper and walks the
 * owning MapEntryRegistry's entries in order. The first CircleEntry equal to the wrapper supplies
 * the handler; if none matches, the value held by the last ListenerEntry seen is used. The chosen
 * handler, when not null, receives the wrapper.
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

import maps.delegate.CircleDelegate;
import maps.delegate.CircleDelegateProxy;
import app.maps.delegate.ParcelUtils;
import app.maps.delegate.RemoteStub;
import app.maps.internal.impl.CircleClickListenerImpl;
import app.maps.model.CircleWrapper;
import app.maps.binding.CircleClickCallback;
import app.maps.binding.MapEntryRegistry;
import app.maps.binding.MapEntry;
import app.maps.binding.CircleEntry;
import app.maps.binding.ListenerEntry;

public abstract class OnCircleClickListenerStub extends RemoteStub implements OnCircleClickListener {
    public OnCircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code == 1) {
            final IBinder strongBinder = data.readStrongBinder();
            Function1 clickHandler = null;
            CircleDelegate circleDelegate;
            // A null binder still yields a wrapper, around a null delegate, and the search
            // compares against that.
            if (strongBinder == null) {
                circleDelegate = null;
            }
            else {
                // queryLocalInterface returns the local object when the sender lives in this
                // process, so no proxy is needed.
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if (queryLocalInterface instanceof CircleDelegate) {
                    circleDelegate = (CircleDelegate)queryLocalInterface;
                }
                else {
                    // Otherwise a proxy forwards each call on the circle over Binder.
                    circleDelegate = (CircleDelegate)new CircleDelegateProxy(strongBinder);
                }
            }
            // Checked once the binder, the sole argument, has been read.
            ParcelUtils.enforceNoDataAvail(data);
            final CircleWrapper circle = new CircleWrapper(circleDelegate);
            // The casts require a CircleClickListenerImpl whose listener is a CircleClickCallback;
            // any other type throws ClassCastException.
            final MapEntryRegistry registry = ((CircleClickCallback)((CircleClickListenerImpl)this).listener).owner;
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
                if (mapEntry instanceof CircleEntry) {
                    final CircleEntry circleEntry = (CircleEntry)mapEntry;
                    Objects.requireNonNull(circleEntry);
                    // Matching relies on the wrapper's equals, since every click builds a fresh
                    // CircleWrapper.
                    if (Intrinsics.areEqual((Object)circleEntry.circle, (Object)circle)) {
                        // The loop ends here, so no later entry can override this handler; if it
                        // is null nothing runs, and there is no fallback to listeners.
                        clickHandler = circleEntry.onCircleClick;
                        break;
                    }
                }
                if (mapEntry instanceof ListenerEntry) {
                    lastListener = (Function1)((ListenerEntry)mapEntry).onCircleClick.getValue();
                }
            }
            // For example, entries [ListenerEntry A, CircleEntry for another circle, ListenerEntry
            // B] give B's value, while [ListenerEntry A, CircleEntry for this circle] give that
            // entry's own handler.
            if (clickHandler != null) {
                clickHandler.invoke((Object)circle);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
