/*
 * Runs a foreground service that subscribes a location provider and feeds the uploader's location
 * LiveData to the uploader's observer. onCreate injects dependencies, goes foreground with the
 * location-sharing notification, then subscribes and observes, and onDestroy undoes both. The
 * companion running flag shows whether that setup completed and the service has not been
 * destroyed.
 */
package com.telvinor.delivered4all.location

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import dagger.android.AndroidInjection
import android.location.Location
import androidx.lifecycle.LiveData
import javax.inject.Inject
import location.LocationProvider
import location.LocationUploader
import logging.LogHolder
import delivery.notification.NotificationHelper

class LocationTrackingService : Service() {

    @Inject
    lateinit var locationUploader: LocationUploader

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var notificationManager: NotificationHelper

    companion object{
        var running = false

        private const val TAG = "LocationTrackingService"
    }

    private var binder: IBinder? = null

    inner class LocalBinder : Binder() {}

    override fun onBind(intent: Intent?): IBinder? {
        if (LogHolder.logger == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logger?.logVerbose(
            TAG,
            "onBind. " +
                    "Called only once and cached. " +
                    "returned to clients that binds to service"
        )
        return binder
    }

    override fun onCreate() {
        // Injection runs first so the lateinit fields are set before anything below reads them.
        AndroidInjection.inject(this)
        super.onCreate()
        try {
            val notification = notificationManager.buildLocationSharingNotification()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This overload exists only from API 29 and declares the service types; older
                // versions take just the id and the notification.
                startForeground(
                    100,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(100, notification)
            }
            // binder is set only after the foreground start succeeds, so if any step here throws,
            // onBind returns null.
            binder = LocalBinder()
            locationProvider.subscribe()
            (locationUploader.locationProvider.location as LiveData<Location>).observeForever(locationUploader.observer)
            running = true
        } catch (e: Exception) {
            val keys = mapOf("message" to e.message.orEmpty(), "androidVersion" to Build.VERSION.SDK_INT.toString())
            Firebase.crashlytics.setCustomKeys {
                for ((name, value) in keys) {
                    key(name, value)
                }
            }
            Firebase.crashlytics.recordException(e)
        }
    }

    override fun onDestroy() {
        running = false
        locationProvider.removeUpdates()
        (locationUploader.locationProvider.location as LiveData<Location>).removeObserver(locationUploader.observer)
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (LogHolder.logger == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logger?.logVerbose(
            TAG,
            "onUnbind. " +
                    "Called only once and cached. " +
                    "returned to clients that unbinds from service"
        )

        return super.onUnbind(intent)
    }

}
