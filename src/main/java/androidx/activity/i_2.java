/*
 * Dispatches one of several deferred actions by the id given at construction, casting the stored
 * target to the type each case needs. Ids 0 to 7 have their own case, and any other id invokes the
 * target as a Function0.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import camera.PendingCapture;

import com.google.android.material.bottomappbar.BottomAppBar;

import executors.InlineExecutor;

import kotlin.jvm.functions.Function0;

import playback.PlaybackSession;

import tasks.ControlSession;
import tasks.SessionRunnable;

public final class i_2 implements Runnable {
    // Selects the action that run() performs.
    public final int e;
    public final Object r;

    public i_2(Object target, int id) {
        this.e = id;
        this.r = target;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                j_2.a((j_2) this.r);
                return;
            case 1:
                ((Toolbar) this.r).invalidateMenu();
                return;
            case 2:
                ((ControlSession) this.r).update();
                return;
            case 3:
                ((PendingCapture) this.r).future.cancel(true);
                return;
            case 4:
                ((androidx.emoji2.text.l_2.b_2) this.r).c();
                return;
            case 5:
                // Runs the profile installer on the calling thread through an inline executor; the
                // thread-pool case of the companion class schedules this on a background worker.
                androidx.profileinstaller.c_2.c((Context) this.r, InlineExecutor.INSTANCE, androidx.profileinstaller.c_2.a, false);
                return;
            case 6:
                PlaybackSession session = (PlaybackSession) this.r;
                // Posts the work through the session's dispatcher as a new SessionRunnable with id
                // 7 instead of running it on this thread.
                session.dispatcher.dispatch(new SessionRunnable(session, 7));
                return;
            case 7:
                BottomAppBar.a((View) this.r);
                return;
            default:
                ((Function0) this.r).invoke();
                return;
        }
    }
}
