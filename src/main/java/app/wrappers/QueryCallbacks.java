/*
 * Keeps a receiver and an argument as plain Objects and casts them per callback; only
 * attachCompleter looks at mode. apply loads one batch of stored events for a transport context,
 * filling it across priorities and then joining each event's rows from event_metadata. execute
 * asks an uploader's event store for a batch, and onMarkerClick pushes fixed map data into a view
 * model. attachCompleter starts CameraX initialization, opens the torch, or parks the completion
 * for later.
 */
package app.wrappers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import androidx.camera.core.CameraControl;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment;
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import datatransport.Priority;
import executors.CameraExecutors;
import futures.FutureAdapter;
import kotlin.jvm.internal.Intrinsics;
import orderdetail.OrderDetailViewModel;
import persistence.EventStore;
import persistence.PersistedEvent;
import persistence.StoredEvent;
import runtime.EventInternal;
import runtime.TransportContext;
import scheduling.Uploader;
import sync.SyncGuard;

public final class QueryCallbacks implements FutureAdapter.Attacher, SyncGuard.CriticalSection, EventStore.Callback, GoogleMap.OnMarkerClickListener {
    // Selects which of the shared callbacks this instance performs.
    public final int mode;

    public final Object receiver;
    public final Object argument;

    public QueryCallbacks(Object receiver, Object argument, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.receiver;
        TransportContext transportContext = (TransportContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The context's own priority gets first claim on the whole batch size; other priorities
        // only fill what is left.
        List<PersistedEvent> events = eventStore.loadEvents(database, transportContext, eventStore.config.getLoadBatchSize());
        // Fill the rest of the batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.getPriority()) {
                // With a batch size of 200 and 150 events loaded, the next priority may add up to
                // 50, and once the count reaches 200 the loop stops. Sizes are read through
                // ArrayList casts, so loadEvents must return an ArrayList.
                int remaining = eventStore.config.getLoadBatchSize() - ((ArrayList) events).size();
                if (remaining <= 0) {
                    break;
                }
                ((ArrayList) events).addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        StringBuilder selection = new StringBuilder("event_id IN (");
        // Builds a comma-separated id list, so ids 4 and 7 give event_id IN (4,7), with no comma
        // after the last id.
        for (int i = 0; i < ((ArrayList) events).size(); i++) {
            selection.append(((PersistedEvent) ((ArrayList) events).get(i)).getId());
            if (i < ((ArrayList) events).size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Groups metadata rows by event id, creating each id's set on its first row.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new EventStore.Metadata(query.getString(1), query.getString(2), null));
            }
        } finally {
            // Closing in finally keeps the cursor from staying open when reading a row throws.
            query.close();
        }
        // Attach the stored metadata to the loaded events.
        ListIterator listIterator = ((ArrayList) events).listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(event.getId())) {
                EventInternal.Builder builder = event.getEvent().toBuilder();
                for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(event.getId())) {
                    builder.addMetadata(metadata.key, metadata.value);
                }
                // Replacing through the iterator keeps batch order; events without metadata stay
                // as loaded, and those with metadata become StoredEvent copies carrying the added
                // pairs.
                listIterator.set(new StoredEvent(event.getId(), event.getContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        CybeToDetailFragment cybeToDetailFragment = (CybeToDetailFragment) this.receiver;
        OrderDetailMap orderDetailMap = (OrderDetailMap) this.argument;
        Intrinsics.checkNotNullParameter(cybeToDetailFragment, "this$0");
        OrderDetailViewModel orderDetailViewModel = cybeToDetailFragment.orderDetailViewModel;
        if (orderDetailViewModel != null) {
            Intrinsics.checkNotNullExpressionValue(orderDetailMap, "mapData");
            orderDetailViewModel.setOrderDetailMap(orderDetailMap);
            // True tells the map the click was consumed, so its default marker behavior does not
            // run.
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderDetailViewModel");
        throw null;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.receiver;
        TransportContext transportContext = (TransportContext) this.argument;
        return uploader.eventStore.loadBatch(transportContext);
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completion completion) {
        switch (this.mode) {
            case 0:
                CameraX cameraX = (CameraX) this.receiver;
                Context context = (Context) this.argument;
                Executor executor = cameraX.d;
                // The start time comes from elapsedRealtime, a boot-based clock that wall-clock
                // changes do not move, and is taken before the task is queued on the executor read
                // from cameraX, which the task also receives.
                executor.execute(new InitInternalTask(cameraX, context, executor, completion, SystemClock.elapsedRealtime()));
                return "CameraX initInternal";
            case 1:
                CameraUseCase useCase = (PictureCapture) this.receiver;
                PictureCapture.CaptureState state = (PictureCapture.CaptureState) this.argument;
                PictureCapture.Defaults defaults = PictureCapture.DEFAULTS;
                CameraControl control = useCase.getCameraControl();
                // The flag is set before the torch request is issued, whatever its outcome; the
                // listener built around completion runs on the direct executor once enableTorch's
                // future finishes.
                state.torchOpened = true;
                control.enableTorch(true).addListener(new androidx.activity.h_2(completion, 1), CameraExecutors.direct());
                return "openTorch";
            default:
                ((AtomicReference) this.receiver).set(completion);
                return ((String) this.argument) + "-status";
        }
    }
}
