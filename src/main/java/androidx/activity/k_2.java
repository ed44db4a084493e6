/*
 * Performs one of four deferred actions chosen by the constructor id. Id 1 copies app-stored
 * locales into the platform locale service once, id 2 collapses a toolbar's action view, and id 3
 * processes the latest pending camera frame. Id 0, and any other value, recreates an activity that
 * is not finishing. Recreation calls Activity.recreate() directly on API 28 and newer. On older
 * versions it first tries a reflective relaunch through the activity's main thread, with lifecycle
 * callbacks registered around the call and their removal posted to the main handler. Any missing
 * reflective piece or failure falls back to plain recreate().
 */
package androidx.activity;

import activitysupport.ActivityHelper;
import activitysupport.Recreator;
import activitysupport.TokenRunnable;
import activitysupport.UnregisterRunnable;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.Toolbar;

import appsupport.LocaleStorage;
import appsupport.UiDelegate;

import camera.Frame;
import camera.FrameProcessor;

import collections.CompactSet;
import collections.IndexIterator;

import compat.Locales;
import compat.SdkChecks;

import java.lang.ref.WeakReference;

public final class k_2 implements Runnable {
    // Selects the action that run() performs.
    public final int e;
    public final Object r;

    public k_2(Object target, int id) {
        this.e = id;
        this.r = target;
    }

    @Override
    public final void run() {
        int id = this.e;
        // Starts true and is cleared on every failed step of the reflective relaunch, so that
        // recreate() then runs as the fallback.
        boolean handled = true;
        Object localeService = null;
        switch (id) {
            case 1:
                Context context = (Context) this.r;
                // Reading the field makes sure the class is initialized.
                LocaleStorage.QueueExecutor executor = UiDelegate.storageExecutor;
                // Below API 33 nothing is copied, but the synced flag is still set at the end.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The holder service's enabled state (1) acts as a marker: once enabled, the
                    // copy is skipped, so later runs leave the platform locales alone.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        Locales locales;
                        if (SdkChecks.isAtLeastT()) {
                            CompactSet<WeakReference<UiDelegate>> delegates = UiDelegate.activeDelegates;
                            // Walks weak references to delegates, skipping cleared ones, and asks
                            // the first delegate that has a context for the locale service.
                            IndexIterator iterator = delegates.new ElementIterator();
                            while (iterator.hasNext()) {
                                UiDelegate delegate = (UiDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.contextForLocales();
                                if (delegateContext != null) {
                                    localeService = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            // When no delegate supplied a context, or the service is null, the
                            // current locales count as empty.
                            if (localeService != null) {
                                locales = Locales.wrap(UiDelegate.LocaleManagerApi.getLocales(localeService));
                            } else {
                                locales = Locales.EMPTY;
                            }
                        } else {
                            // Otherwise the in-memory requested locales are used, with null
                            // treated as empty.
                            locales = UiDelegate.requestedLocales;
                            if (locales == null) {
                                locales = Locales.EMPTY;
                            }
                        }
                        // Stored tags are written to the platform only when it holds no app
                        // locales, so an existing platform setting is never overwritten.
                        if (locales.isEmpty()) {
                            String tags = LocaleStorage.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                UiDelegate.LocaleManagerApi.setLocales(systemService, UiDelegate.LocaleListApi.forLanguageTags(tags));
                            }
                        }
                        // Enables the holder service with the don't-kill-app flag, which marks the
                        // copy as done.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                UiDelegate.localesSynced = true;
                return;
            case 2:
                ((Toolbar) this.r).collapseActionView();
                return;
            case 3:
                FrameProcessor processor = (FrameProcessor) this.r;
                // Under the processor lock, clears the pending task and takes the latest pending
                // frame out before processing it, so each frame is handled once.
                synchronized (processor.lock) {
                    processor.pendingTask = null;
                    Frame frame = processor.pendingFrame;
                    if (frame != null) {
                        processor.pendingFrame = null;
                        processor.process(frame);
                    }
                }
                return;
            default:
                Activity activity = (Activity) this.r;
                // Reading the fields makes sure the classes are initialized.
                int flags = ActivityHelper.flags;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    Class<?> threadClass = Recreator.activityThreadClass;
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }
                    // Reflection is attempted only when the pieces it needs were resolved. If a
                    // relaunch call is needed, its method must exist, and at least one of the two
                    // stop methods must exist.
                    if ((!Recreator.needsRelaunchCall() || Recreator.relaunchMethod != null)
                            && (Recreator.stopMethodWithReason != null || Recreator.stopMethod != null)) {
                        try {
                            Object token = Recreator.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = Recreator.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    // The lifecycle callbacks are registered, and a TokenRunnable
                                    // for this token is queued on the main handler, before the
                                    // relaunch call is made.
                                    Recreator.LifecycleCallbacks callbacks = new Recreator.LifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Recreator.mainHandler.post(new TokenRunnable(callbacks, token));
                                    try {
                                        if (Recreator.needsRelaunchCall()) {
                                            Recreator.relaunchMethod.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        Recreator.mainHandler.post(new UnregisterRunnable(application, callbacks));
                                        throw th;
                                    }
                                    Recreator.mainHandler.post(new UnregisterRunnable(application, callbacks));
                                } else {
                                    handled = false;
                                }
                            } else {
                                handled = false;
                            }
                        } catch (Throwable unused) {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                    if (!handled) {
                        activity.recreate();
                    }
                }
                return;
        }
    }
}
