/*
 * Manages one process-wide camera instance, created from the configured provider, started
 * asynchronously and handed out through futures. initialize must run before getInstance.
 * getInstance chains onto the stored init future, so callers get the instance only after that
 * future resolves; with no instance it fails at once. shutdown clears the static instance
 * immediately and starts an asynchronous shutdown whose future it keeps and returns. Each instance
 * takes its executor and scheduler handler from its config, or creates its own, and markShutdown
 * changes its state under the instance lock.
 */
package app.wrappers;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.camera.core.impl.MetadataHolderService;

import callbacks.FutureAdapter;

import cameraimpl.CameraFactory;
import cameraimpl.CameraRepository;
import cameraimpl.DeviceRepository;
import cameraimpl.UseCaseManager;

import camerautils.ContextUtils;

import executors.CameraExecutors;

import futures.ChainingFuture;
import futures.FunctionAdapter;
import futures.Futures;
import futures.ImmediateFuture;

import handlers.AsyncHandlers;

import jsonutil.JsonParser;

import listenable.ListenableFuture;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.Executor;

import tasks.ResultFunction;

public final class CameraX {
    /**
     * This must be set before initialize, which throws NullPointerException when it is null.
     */
    public static CameraXConfig.Provider sConfigProvider;
    public static CameraX sInstance;
    /**
     * Replaced on each initialize. Until the first initialize it is a future that has already
     * failed with a not-initialized error.
     */
    public static ListenableFuture<Void> sInitFuture;
    /**
     * Kept after shutdown so that a later call with no instance returns the last shutdown future.
     * It starts as an already completed future.
     */
    public static ListenableFuture<Void> sShutdownFuture;
    public static final Object sLock;
    public final CameraRepository cameraRepository;
    public CameraFactory cameraFactory;
    public DeviceRepository deviceRepository;
    public final Executor executor;
    public final Handler handler;
    public final HandlerThread handlerThread;
    public UseCaseManager useCaseManager;
    public final CameraXConfig config;
    public final Object lock;
    /**
     * Starts at 1, and markShutdown sets it to 3.
     */
    public int state;
    public Context context;
    public ListenableFuture<Void> instanceInitFuture;

    public CameraX(CameraXConfig config) {
        this.cameraRepository = new CameraRepository();
        this.lock = new Object();
        this.state = 1;
        this.instanceInitFuture = Futures.immediate(null);
        // A null config throws NullPointerException here, before any executor or handler is
        // chosen.
        Objects.requireNonNull(config);
        this.config = config;
        Executor configuredExecutor = config.options.retrieveOption(CameraXConfig.EXECUTOR_OPTION, null);
        Handler configuredHandler = config.options.retrieveOption(CameraXConfig.SCHEDULER_HANDLER_OPTION, null);
        // Without a configured executor, each instance gets its own new CameraExecutor.
        this.executor = configuredExecutor == null ? new CameraExecutor() : configuredExecutor;
        // With no configured handler, a dedicated scheduler thread backs an async handler. When a
        // handler is supplied, handlerThread stays null.
        if (configuredHandler == null) {
            HandlerThread handlerThread = new HandlerThread("CameraX-scheduler", 10);
            this.handlerThread = handlerThread;
            // getLooper returns null for a thread that was never started, so the thread must be
            // started first.
            handlerThread.start();
            this.handler = AsyncHandlers.create(this.handlerThread.getLooper());
        } else {
            this.handlerThread = null;
            this.handler = configuredHandler;
        }

    }

    /**
     * Unwraps the application context through ContextWrapper layers until an Application is found.
     * Returns null if the chain reaches a context that is not a wrapper first.
     */
    public static Application getApplication(Context context) {
        Context baseContext = ContextUtils.getApplicationContext(context);

        while (baseContext instanceof ContextWrapper) {
            if (baseContext instanceof Application) {
                return (Application)baseContext;
            }

            ContextWrapper contextWrapper = (ContextWrapper)baseContext;
            baseContext = contextWrapper.getBaseContext();
            // From API 30 on, a wrapper's attribution tag is carried over by recreating the base
            // context with that tag, so the unwrapped context keeps the tag.
            if (Build.VERSION.SDK_INT >= 30) {
                String attributionTag = ContextUtils.Api30.getAttributionTag(contextWrapper);
                if (attributionTag != null) {
                    baseContext = ContextUtils.Api30.createAttributionContext(baseContext, attributionTag);
                }
            }
        }

        return null;
    }

    /**
     * Uses the application itself when it implements the provider. Otherwise it reads a provider
     * class name from the MetadataHolderService component's meta-data and creates that class
     * through its no-arg constructor.
     */
    public static CameraXConfig.Provider getConfigProvider(Context context) {
        Object ret = getApplication(context);
        if (ret instanceof CameraXConfig.Provider) {
            return (CameraXConfig.Provider)ret;
        } else {
            try {
                Context contextToQuery = ContextUtils.getApplicationContext(context);
                Bundle metaData = contextToQuery.getPackageManager().getServiceInfo(new ComponentName(contextToQuery, MetadataHolderService.class), 640).metaData;
                String providerClassName = metaData != null ? metaData.getString("androidx.camera.core.impl.MetadataHolderService.DEFAULT_CONFIG_PROVIDER") : null;
                // Missing meta-data and a missing key both end here: the problem is logged and
                // null is returned, not thrown.
                if (providerClassName == null) {
                    Logger.error("CameraX", "No default CameraXConfig.Provider specified in meta-data. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.", null);
                    return null;
                }

                ret = Class.forName(providerClassName).getDeclaredConstructor().newInstance();
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException | InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException | NullPointerException e) {
                Logger.error("CameraX", "Failed to retrieve default CameraXConfig.Provider from meta-data", e);
                ret = null;
            }

            // A class that loads but does not implement the provider makes this cast throw
            // ClassCastException.
            return (CameraXConfig.Provider)ret;
        }
    }

    public static ListenableFuture<CameraX> getInstance() {
        final CameraX instance = sInstance;
        if (instance == null) {
            return new ImmediateFuture.Failed<>(new IllegalStateException("Must call CameraX.initialize() first"));
        }
        // The chaining future is attached as a listener on the direct executor. It therefore runs
        // on whichever thread completes initFuture, or at once if that future is already done.
        ListenableFuture initFuture = sInitFuture;
        ResultFunction function = new ResultFunction(instance, 3);
        Executor directExecutor = CameraExecutors.directExecutor();
        FunctionAdapter adapter = new FunctionAdapter(function);
        ChainingFuture chainingFuture = new ChainingFuture<>(adapter, initFuture);
        initFuture.addListener(chainingFuture, directExecutor);
        return chainingFuture;
    }

    public static void initialize(Context context) {
        boolean notInitialized;
        if (sInstance == null) {
            notInitialized = true;
        } else {
            notInitialized = false;
        }

        // A second call fails here unless shutdown ran in between, because only shutdown clears
        // sInstance.
        JsonParser.checkState(notInitialized, "CameraX already initialized.");
        Objects.requireNonNull(sConfigProvider);
        sInstance = new CameraX(sConfigProvider.getCameraXConfig());
        // CameraActionCallbacks drives the startup with the given context through FutureAdapter,
        // and the resulting future is the one that getInstance waits on.
        sInitFuture = FutureAdapter.getFuture(new CameraActionCallbacks(sInstance, context, 0));
    }

    public static ListenableFuture<Void> shutdown() {
        // With no live instance, the previous shutdown future is returned, so repeated calls share
        // the last result.
        if (sInstance == null) {
            return sShutdownFuture;
        } else {
            CameraX instance = sInstance;
            // sInstance is cleared before the shutdown work starts, so initialize can run again
            // while the old instance is still shutting down.
            sInstance = null;
            TaskCallbacks shutdownTask = new TaskCallbacks(instance, 0);
            sShutdownFuture = Futures.nonCancellationPropagating(FutureAdapter.getFuture(shutdownTask));
            return sShutdownFuture;
        }
    }

    /**
     * Writing under the lock lets readers that hold the same lock see the new state.
     */
    public final void markShutdown() {
        synchronized (this.lock) {
            this.state = 3;
        }
    }

    static {
        sLock = new Object();
        sInitFuture = new ImmediateFuture.Failed<>(new IllegalStateException("CameraX is not initialized."));
        sShutdownFuture = Futures.immediate(null);
    }
}
