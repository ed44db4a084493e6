/*
 * Holds a single target object that each callback casts; apply and then branch on mode, and the
 * other methods ignore it. apply either sets a preview stream state or groups event metadata rows
 * into the target map. attachCompleter registers a CameraX shutdown listener, and onConfigureTab
 * titles tabs from the fragment's page list. then either delegates to a helper or finishes a
 * Remote Config activation.
 */
package app.wrappers;

import android.database.Cursor;
import android.util.Log;

import androidx.camera.view.PreviewView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.abt.AbtException;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment;

import configstore.ConfigCache;
import configstore.ConfigData;
import configstore.ConfigFileStorage;
import datatransport.Encoding;
import executors.CameraExecutors;
import futures.FutureAdapter;
import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;
import persistence.EventStore;
import remoteconfig.RemoteConfigClient;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaskCallbacks implements FutureAdapter.Attacher, Mapper, EventStore.Callback, Continuation, GoogleMap.j_2, GoogleMap.n_2, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which of the shared callbacks this instance performs.
    public final int mode;
    public final Object target;

    public TaskCallbacks(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 1:
                ((androidx.camera.view.a_2) this.target).a(PreviewView.StreamState.STREAMING);
                return null;
            default:
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Same grouping as the metadata step in QueryCallbacks.apply, but written into the
                // caller's map: column 0 is the event id, 1 the name, 2 the value. The method's
                // own result is null.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Set set = (Set) map.get(id);
                    if (set == null) {
                        set = new HashSet();
                        map.put(id, set);
                    }
                    set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                }
                return null;
        }
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completion completion) {
        CameraX cameraX = (CameraX) this.target;
        synchronized (CameraX.m) {
            // The CameraXTasks listener receives cameraX and completion and runs on the direct
            // executor.
            CameraX.p.addListener(new CameraXTasks(cameraX, completion, 0), CameraExecutors.direct());
            return "CameraX shutdown";
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        CybeToFragment cybeToFragment = (CybeToFragment) this.target;
        int initialPage = CybeToFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(cybeToFragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Position i indexes the fragment's pages list directly, so the tab count must not exceed
        // the list size.
        tab.setText(cybeToFragment.getString(cybeToFragment.pages.get(i).getTitleRes()));
    }

    @Override
    public Object then(Task task) {
        switch (this.mode) {
            case 4:
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                return Utils.a(source, task);
            default:
                boolean activated = false;
                RemoteConfigClient client = (RemoteConfigClient) this.target;
                Objects.requireNonNull(client);
                // A failed task returns false and leaves the cache, the stored file and the
                // experiments untouched.
                if (task.isSuccessful()) {
                    ConfigCache cache = client.fetchedCache;
                    synchronized (cache) {
                        // After success the fetched config is cleared in two places, each under
                        // its own lock: the cache's task becomes a completed null task, and the
                        // backing file is deleted.
                        cache.cachedTask = Tasks.forResult(null);
                    }
                    ConfigFileStorage storage = cache.storage;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    if (task.getResult() != null) {
                        JSONArray experiments = ((ConfigData) task.getResult()).abtExperiments;
                        if (client.abTesting != null) {
                            try {
                                // Parse errors are logged as errors and update failures as
                                // warnings; neither stops the method from reporting true.
                                client.abTesting.replaceAllExperiments(RemoteConfigClient.toExperimentMaps(experiments));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException ex) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    // True is returned for any successful task, even when its result was null and
                    // no experiments were updated.
                    activated = true;
                }
                return Boolean.valueOf(activated);
        }
    }
}
