/*
 * Groups several stateless callbacks under one class, shared through static instances; mode only
 * decides which branch apply takes. Mode 2 queries the transport contexts that at least one stored
 * event refers to and hands the cursor to MODE_3, whose cursor branch turns each row into a
 * TransportContext. Mode 0 returns null for any list, and every mode other than 0 and 2 takes the
 * cursor branch. The remaining interface methods ignore mode.
 */
package app.wrappers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.MenuItem;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.components.ComponentRegistrar;
import com.telvinor.delivered4all.MainActivity;

import java.util.ArrayList;
import java.util.List;

import attach.AttachStates;
import datatransport.Encoding;
import inject.DeferredValue;
import inject.ValueProvider;
import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;
import persistence.EventStore;
import priorities.PriorityMapping;
import registrar.ComponentSource;
import registrar.OptionalValueProvider;
import runtime.TransportContext;
import runtime.TransportContextValue;

public final class DbRowParsers implements Mapper, AttachStates.Filter, EventStore.Callback, ComponentSource, DeferredValue.Handler, SuccessContinuation, NavigationBarView.OnItemReselectedListener {
    // Selects which of the shared callbacks this instance performs.
    public final int mode;

    public static final DbRowParsers MODE_0 = new DbRowParsers(0);
    public static final DbRowParsers MODE_2 = new DbRowParsers(2);
    public static final DbRowParsers MODE_3 = new DbRowParsers(3);
    public static final DbRowParsers MODE_4 = new DbRowParsers(4);
    public static final DbRowParsers MODE_5 = new DbRowParsers(5);
    public static final DbRowParsers MODE_6 = new DbRowParsers(6);
    public static final DbRowParsers MODE_7 = new DbRowParsers(7);

    public DbRowParsers(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                PictureCapture.Defaults defaults = PictureCapture.DEFAULTS;
                return null;
            case 1:
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                // Columns are read by position to match the mode 2 query: 1 is the backend name, 2
                // the priority code, 3 the Base64 extras; column 0, the row id, is not read.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null instead of becoming an empty array; flag 0
                    // is Base64.DEFAULT decoding.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    TransportContextValue.Builder valueBuilder = (TransportContextValue.Builder) builder;
                    valueBuilder.extras = extras;
                    arrayList.add(valueBuilder.build());
                }
                // An empty cursor gives an empty list, never null.
                return arrayList;
            case 2:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                // Joining with events under distinct yields each context once, however many events
                // point at it, and leaves out contexts that have no events.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), MODE_3);
        }
    }

    @Override
    public void handle(ValueProvider provider) {
        DeferredValue.Handler<Object> noOp = OptionalValueProvider.NO_OP_HANDLER;
    }

    @Override
    public void onNavigationItemReselected(MenuItem menuItem) {
        int i = MainActivity.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(menuItem, "it");
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // Ignores the response and returns an already-successful task with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        // Passes the registrar's own component list through unchanged.
        return componentRegistrar.getComponents();
    }
}
