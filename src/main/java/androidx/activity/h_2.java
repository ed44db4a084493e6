/*
 * Runs one of several unrelated deferred actions, chosen by the id given to the constructor,
 * against the stored target. Each case casts that target to the type it needs, so an id paired
 * with the wrong kind of object fails with a ClassCastException. Most cases make a single call.
 * The font case builds an emoji metadata repository and reports success or failure to a callback
 * held under the loader's lock. The thread-pool case hands work to the companion runnable class.
 * Any id above 8 falls to the default branch.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;

import camera.CaptureUseCase;

import com.google.android.material.search.SearchView;

import compat.Tracing;

import app.ui.animation.Prompt;

import fonts.FontEntry;

import futures.FutureBridge;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import registry.StateRegistry;

import tasks.LoginViewModel;

import typefaces.FontFiles;
import typefaces.TypefaceFactory;

import viewsupport.PendingUpdate;

import work.SyncTask;

public final class h_2 implements Runnable {
    // Selects the action that run() performs.
    public final int e;
    /**
     * Target of the action; its runtime type must match what the case selected by the id casts it
     * to.
     */
    public final Object r;

    public h_2(Object target, int id) {
        this.e = id;
        this.r = target;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                ComponentActivity.f_2 reporter = (ComponentActivity.f_2) this.r;
                // Runs the stored runnable once and then clears it, so a repeated run does
                // nothing; if the runnable throws, the field is left set.
                Runnable runnable = reporter.r;
                if (runnable != null) {
                    runnable.run();
                    reporter.r = null;
                    return;
                }
                return;
            case 1:
                FutureBridge.Completion completion = (FutureBridge.Completion) this.r;
                // Reading the field makes sure the class is initialized.
                CaptureUseCase.Defaults defaults = CaptureUseCase.DEFAULTS;
                // Completes the future with a null result.
                completion.complete(null);
                return;
            case 2:
                ((HandlerThread) this.r).quitSafely();
                return;
            case 3:
                StateRegistry.Listener listener = (StateRegistry.Listener) this.r;
                LoginViewModel.StateListener stateListener = (LoginViewModel.StateListener) listener;
                // Only an owner whose state is 2 is released, passing false; any other state
                // leaves it untouched.
                if (stateListener.owner.state == 2) {
                    stateListener.owner.release(false);
                    return;
                }
                return;
            case 4:
                androidx.camera.view.d_2 view = (androidx.camera.view.d_2) this.r;
                androidx.camera.view.c_2.a_2 update = view.g;
                // Finishes the pending update and then drops it, so each update is finished at
                // most once.
                if (update != null) {
                    ((PendingUpdate) update).finish();
                    view.g = null;
                    return;
                }
                return;
            case 5:
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.r;
                // Returns early when no callback is registered; the check is made under the
                // loader's lock.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontEntry font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero result code aborts with an exception, which the outer catch
                    // reports to the callback's failure method.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 repo;
                    try {
                        int apiLevel = Tracing.apiLevel;
                        Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.l_2.a_2 helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        // Builds a typeface from the single fetched font and memory-maps the same
                        // font file; both are required.
                        Typeface typeface = TypefaceFactory.IMPL.createFromFonts(context, null, new FontEntry[]{font}, 0);
                        ByteBuffer buffer = FontFiles.mapFile(loader.a, null, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracing.Section.begin("EmojiCompat.MetadataRepo.create");
                            // Parses the mapped buffer and pairs the result with the typeface,
                            // inside a nested trace section.
                            repo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                        } catch (Throwable th) {
                            Tracing.Section.end();
                            throw th;
                        }
                        Tracing.Section.end();
                    } catch (Throwable th2) {
                        int apiLevel = Tracing.apiLevel;
                        Tracing.Section.end();
                        throw th2;
                    }
                    Tracing.Section.end();
                    // Re-reads the callback under the lock and skips delivery if it has been
                    // cleared since the first check.
                    synchronized (loader.d) {
                        androidx.emoji2.text.e_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // loader.b() runs after delivery on both the success and the failure path.
                    loader.b();
                } catch (Throwable th3) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.e_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th3);
                        }
                    }
                    loader.b();
                }
                return;
            case 6:
                Context appContext = (Context) this.r;
                // With zero core threads, one maximum thread, zero keep-alive and an unbounded
                // queue, the executor starts a single worker for this task. That worker exits as
                // soon as the queue is empty. The task is the profile-install case of the
                // companion runnable.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new i_2(appContext, 5));
                return;
            case 7:
                SearchView.d((SearchView) this.r);
                return;
            case 8:
                SyncTask task = (SyncTask) this.r;
                // Reading the field makes sure the class is initialized.
                Object lock = SyncTask.LOCK;
                task.refresh(false);
                return;
            default:
                Prompt prompt = (Prompt) this.r;
                // Moves the prompt to state 9 before closing it.
                prompt.setState(9);
                prompt.close();
                return;
        }
    }
}
