/*
 * Handles Firebase Cloud Messaging callbacks for the courier app. Incoming messages that carry a
 * data payload are logged and handed to the injected NotificationSource. A refreshed registration
 * token is sent to NotificationRepository only while AuthRepository reports a logged-in user. Both
 * callbacks read the lateinit fields, so they must be injected before either callback runs.
 */
package com.telvinor.delivered4all

import android.util.Log

import app.di.MessagingServiceBase

import app.notification.NotificationRepository

import auth.repository.AuthRepository

import com.google.firebase.messaging.RemoteMessage

import delivery.notification.NotificationSource

import javax.inject.Inject

class CourierAppMessagingService : MessagingServiceBase() {

    @Inject
    lateinit var notificationRepository: NotificationRepository
    @Inject
    lateinit var remoteMessageHandler: NotificationSource
    @Inject
    lateinit var authRepository: AuthRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // A message with an empty data map is dropped here, even if it has a notification part;
        // that part is only logged alongside data.
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            val notification = remoteMessage.notification
            Log.d(TAG, "Message data payload: $data\n Notification payload : $notification")
            remoteMessageHandler.onPushMessage(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        // While logged out, a new token is not subscribed.
        if (authRepository.isLoggedIn()) {
            notificationRepository.subscribeToPushNotifications(token)
        }
    }

    companion object {
        const val TAG = "CourierAppMessagingService"
    }
}
