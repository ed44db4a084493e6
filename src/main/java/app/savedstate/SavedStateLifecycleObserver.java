/*
 * Lifecycle observer that mirrors a lifecycle's started state into the started flag of a
 * SavedStateRegistry. The flag lives on the registry, not on the observer, so anything that reads
 * it sees these updates.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateLifecycleObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        SavedStateRegistry savedState = this.registry;
        // Requires a registry; a null one throws here on the first lifecycle event rather than at
        // construction.
        Intrinsics.checkNotNullParameter(savedState, "this$0");
        // The owner must be non-null even though it is not otherwise used.
        Intrinsics.checkNotNullParameter(owner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        // ON_START sets the flag and ON_STOP clears it. Every other event, such as ON_CREATE or
        // ON_DESTROY, leaves the flag unchanged, so it reflects the last start or stop seen.
        if (event == Lifecycle.Event.ON_START) {
            savedState.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedState.started = false;
        }
    }

    public SavedStateLifecycleObserver(SavedStateRegistry savedState) {
        this.registry = savedState;
    }
}
