/*
 * Sets up process-wide services when the app starts. After super.onCreate it turns on WebView
 * remote debugging for debuggable builds, publishes the injected logger through LogHolder, and
 * initialises the debug, feature-toggle and analytics helpers. The ApplicationObserver is attached
 * to the process lifecycle, and its foreground state is watched for the whole process lifetime.
 * Each time the app comes to the foreground, every notification it has posted is cleared.
 */
package com.telvinor.delivered4all

import android.content.pm.ApplicationInfo
import android.webkit.WebView

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner

import app.analytics.AnalyticsTracker

import app.common.Logger

import app.di.BaseApplication

import app.signup.observe.BindableAction

import com.telvinor.delivered4all.commons.ApplicationObserver

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import debug.BeagleUtil

import delivery.notification.NotificationHelper

import logging.LogHolder

import javax.inject.Inject

class CourierApplication : BaseApplication(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var logPlugin: Logger
    @Inject
    lateinit var beagleUtil: BeagleUtil
    @Inject
    lateinit var featureToggleManager: BindableAction
    @Inject
    lateinit var applicationObserver: ApplicationObserver
    @Inject
    lateinit var analyticsManager: AnalyticsTracker
    @Inject
    lateinit var notificationManager: NotificationHelper

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()

        // This is a bitwise test of the debuggable flag, so builds without it keep WebView
        // debugging off.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)
        // Other classes read LogHolder.logger and only print a console warning while it is null,
        // so setting it here decides whether their logs are kept.
        LogHolder.logger = logPlugin

        beagleUtil.initialize(this)
        featureToggleManager.initialize()
        analyticsManager.initUserProperties()
        // observeForever has no lifecycle owner, so this observer stays registered for as long as
        // the process lives.
        applicationObserver.foregroundState.observeForever { isInForeground ->
            if (isInForeground) {
                // Fails fast when the notification manager was not injected
                notificationManager
                // Removes all notifications this app has shown, since the user is now looking at
                // the app.
                NotificationManagerCompat.from(this@CourierApplication).cancelAll()
            }
        }
    }
}
