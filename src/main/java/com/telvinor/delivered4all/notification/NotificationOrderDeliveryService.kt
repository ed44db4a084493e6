/*
 * Handles actions from notification intents sent to a started service: marking an order delivered
 * and completing a pool. onStartCommand reads the action and its extras, then either records a
 * dismissal and cancels the notification, or launches an IO coroutine that records the click and
 * calls an imported suspend function with the order hash or notification id. The injected fields
 * must be filled in onCreate before any command arrives.
 */
package com.telvinor.delivered4all.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection as ServiceInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import delivery.notification.NotificationHelper
import delivery.notification.NotificationTracker
import app.delivery.OrderRepository
import tracking.DeliveryTracker
import app.commons.BroadcastManager
import delivery.notification.completePoolCoroutine as completePool
import delivery.notification.orderDeliveryCoroutine as markOrderDelivered

class NotificationOrderDeliveryService : Service() {

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var notificationManager: NotificationHelper

    @Inject
    lateinit var deliveryTracker: DeliveryTracker

    @Inject
    lateinit var notificationAnalyticsTracker: NotificationTracker

    @Inject
    lateinit var broadcastManager: BroadcastManager

    override fun onCreate() {
        // Injection runs before super.onCreate so the lateinit fields are set before
        // onStartCommand reads them; reading one earlier throws
        // UninitializedPropertyAccessException.
        ServiceInjector.inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which the system can deliver when it restarts the service, skips all
        // handling; an action matching neither branch also does nothing.
        intent?.let {
            val serviceIntent = it
            when (serviceIntent.action) {
                "ORDER_DELIVERED" -> {
                    val isOrderDelivered =
                        serviceIntent.getBooleanExtra("IS_ORDER_DELIVERED", false)
                    // Defaults to -1 when the extra is absent, and that value is still passed on
                    // to cancel or mark delivered.
                    val notificationId = serviceIntent.getIntExtra(
                        "NOTIFICATION_ID", -1
                    )
                    val orderHash =
                        serviceIntent.getStringExtra("ORDER_HASH")
                    if (isOrderDelivered) {
                        // With no order hash nothing runs at all, so the notification stays shown
                        // even though delivery was confirmed.
                        orderHash?.let { orderCode ->
                            CoroutineScope(Dispatchers.IO).launch {
                                // Each command creates its own scope on Dispatchers.IO that is not
                                // tied to the service lifecycle, so destroying the service does
                                // not cancel this work.
                                orderDeliveryCoroutine(orderCode, notificationId)
                            }
                        }

                    } else {
                        notificationManager.cancelNotification(notificationId)
                    }
                }
                "COMPLETE_POOL" -> {
                    val isPoolCompleted =
                        serviceIntent.getBooleanExtra("IS_POOL_COMPLETED", false)
                    val completePoolNotificationId = serviceIntent.getIntExtra(
                        "NOTIFICATION_ID", -1
                    )
                    // A missing type becomes an empty string while the order hash stays nullable;
                    // both go to the click or dismiss tracker as they are.
                    val notificationType =
                        serviceIntent.getStringExtra("KEY_EXTRA_POOL_COMPLETE_TYPE") ?: ""
                    val notificationOrderHash =
                        serviceIntent.getStringExtra("ORDER_HASH")
                    if (isPoolCompleted) {
                        // The click is recorded on the main thread before the coroutine starts,
                        // whereas the delivered branch records its click inside the coroutine.
                        notificationAnalyticsTracker.trackNotificationClicked(
                            notificationOrderHash, notificationType
                        )
                        CoroutineScope(Dispatchers.IO).launch {
                            completePoolCoroutine(completePoolNotificationId)
                        }
                    } else {
                        notificationAnalyticsTracker.trackNotificationDismissed(
                            notificationOrderHash, notificationType
                        )
                        notificationManager.cancelNotification(completePoolNotificationId)
                    }
                }
            }
        }

        // Returns the start mode chosen by the base Service rather than one picked here.
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Tracking comes first, so the mark-delivered click is logged even if markOrderDelivered later
     * throws.
     */
    private suspend fun orderDeliveryCoroutine(orderCode: String, notificationId: Int) {
        deliveryTracker
            .trackMarkDeliveredClicked(orderCode)
        markOrderDelivered(orderCode, notificationId)
    }

    /**
     * The click is logged before completePool runs, so it is recorded even if completing the pool
     * fails.
     */
    private suspend fun completePoolCoroutine(notificationId: Int) {
        notificationAnalyticsTracker.trackCompletePoolClicked()
        completePool(notificationId)
    }

    /**
     * Binding is refused by returning null; the service works only through started intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
