/*
 * Runs one of three jobs chosen by `kind`, each casting `target` to the type that job needs. Kind
 * 0 loops forever, refreshing advertising id info on an `AdvertiserPoller`. Kind 1 builds an
 * ordered list of source numbers for a `DispatchContext` and starts its loader, passing this task
 * as the callback. Every other kind queues a `ContainerDispatchJob` for each context in a
 * `ContainerStore`. `onResult` receives the loader's result and queues the next job on the same
 * context's executor.
 */
package app.advertising;

import adid.AdIdClient;
import android.os.Process;
import androidx.activity.s_2;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import jobs.ContainerDispatchJob;
import jobs.ContainerLoadJob;
import util.Checks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class DispatchTask implements Runnable, ResultCallback {
    /**
     * Selects the branch in `run`: 0 means poller, 1 means load, any other value means dispatch to
     * every container.
     */
    public final int kind;
    /**
     * Never checked against `kind`; a mismatched pair fails with `ClassCastException` at the first
     * cast.
     */
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(StatusResult statusResult) {
        StatusResult statusResult2 = statusResult;
        // Only valid when this task was handed to the loader in case 1, since `target` must be a
        // `DispatchContext`. A matching status passes the result to a `ResultDispatchJob`; any
        // other code queues a `ContainerLoadJob` instead.
        if (statusResult2.statusCode == Status.v) {
            DispatchContext context = (DispatchContext) this.target;
            context.executor.execute(new ResultDispatchJob(context, statusResult2, 2));
            return;
        }
        DispatchContext context2 = (DispatchContext) this.target;
        context2.executor.execute(new ContainerLoadJob(context2, 1));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Refreshes the advertising id info, then waits up to 15 minutes before the next attempt.
                AdvertiserPoller advertiserPoller = (AdvertiserPoller) this.target;
                // Android priority 10 is background priority, so this endless loop yields to
                // foreground work.
                Process.setThreadPriority(10);
                // The loop has no exit, so control never falls through into case 1.
                while (true) {
                    Objects.requireNonNull(advertiserPoller);
                    boolean enabled = advertiserPoller.enabled;
                    AdIdClient.IdInfo advertisingIdInfo = null;
                    if (enabled) {
                        AdvertiserInfoHolder advertiserInfoHolder = (AdvertiserInfoHolder) advertiserPoller.infoHolder;
                        Objects.requireNonNull(advertiserInfoHolder);
                        try {
                            advertisingIdInfo = AdIdClient.fetchInfo(advertiserInfoHolder.owner.context);
                        } catch (IllegalStateException e) {
                            s_2.i("IllegalStateException getting Advertising Id Info", e);
                        } catch (GooglePlayServicesRepairableException e) {
                            s_2.i("GooglePlayServicesRepairableException getting Advertising Id Info", e);
                        } catch (IOException e) {
                            s_2.i("IOException getting Ad Id Info", e);
                        } catch (GooglePlayServicesNotAvailableException e) {
                            // Only this exception clears the owner's enabled flag. The other
                            // failures leave it set, so the next cycle fetches again.
                            advertiserInfoHolder.owner.enabled = false;
                            s_2.i("GooglePlayServicesNotAvailableException getting Advertising Id Info", e);
                        } catch (Exception e) {
                            s_2.i("Unknown exception. Could not get the Advertising Id Info.", e);
                        }
                    }
                    // After a failed or skipped fetch, the previous info and timestamp are kept.
                    if (advertisingIdInfo != null) {
                        advertiserPoller.advertisingIdInfo = advertisingIdInfo;
                        advertiserPoller.lastUpdateTimeMillis = System.currentTimeMillis();
                        s_2.f("Obtained fresh AdvertisingId info from GmsCore.");
                    }
                    // Wakes threads waiting on the poller's monitor after every attempt, whether
                    // or not it succeeded.
                    synchronized (advertiserPoller) {
                        advertiserPoller.notifyAll();
                    }
                    try {
                        synchronized (advertiserPoller.lock) {
                            // Waits on a separate lock object for 900000 ms (15 minutes); a notify
                            // on that lock starts the next fetch sooner. An interrupt only ends
                            // the wait, and the loop carries on.
                            advertiserPoller.lock.wait(900000L);
                        }
                    } catch (InterruptedException e) {
                        s_2.f("sleep interrupted in AdvertiserDataPoller thread; continuing");
                    }
                }
            case 1:
                // Picks the order of the container sources and starts loading.
                Checks.checkState(((DispatchContext) this.target).state == 1);
                ArrayList<Integer> arrayList = new ArrayList<>();
                ((DispatchContext) this.target).forbidden = false;
                // Source order: if the id is available, the list is [0]. Otherwise a stored
                // FORBIDDEN_COUNT above 0 gives [1, 0, 2], and 0 or a missing count gives [0, 1,
                // 2]. `Math.max` turns a negative count into 0.
                if (ServiceAvailability.getInstance().isAvailable(((DispatchContext) this.target).containerId)) {
                    arrayList.add(0);
                } else {
                    DispatchContext dispatchContext2 = (DispatchContext) this.target;
                    dispatchContext2.forbidden = Math.max(0L, dispatchContext2.preferencesStore.getPreferences().getLong("FORBIDDEN_COUNT", 0L)) > 0L;
                    if (!((DispatchContext) this.target).forbidden) {
                        arrayList.add(0);
                        arrayList.add(1);
                    } else {
                        arrayList.add(1);
                        arrayList.add(0);
                    }
                    arrayList.add(2);
                }
                DispatchContext dispatchContext3 = (DispatchContext) this.target;
                // Passing `this` makes `onResult` run on this same object, whose target is the
                // `DispatchContext`.
                dispatchContext3.loader.load(dispatchContext3.containerId, dispatchContext3.containerVersion, dispatchContext3.containerConfig, arrayList, this, dispatchContext3.preferencesStore);
                return;
            default:
                // With no containers there is nothing to dispatch, so it returns without queuing
                // any job.
                if (((ContainerStore) this.target).containers.isEmpty()) {
                    s_2.h("TagManagerBackend dispatch called without loaded container.");
                    return;
                }
                for (DispatchContext dispatchContext4 : ((ContainerStore) this.target).containers.values()) {
                    // Each context gets its own job on its own executor.
                    dispatchContext4.executor.execute(new ContainerDispatchJob(dispatchContext4, 2));
                }
                return;
        }
    }
}
