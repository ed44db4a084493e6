/*
 * Retrofit endpoints that register a device's push subscription and delete it again. The device
 * token in the URL path selects the subscription to delete.
 */
package app.notification

import id.SubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationApi {
    @POST("/v1/notification/subscriptions")
    suspend fun createSubscription(@Body request: SubscriptionRequest)

    @DELETE("/v1/notification/subscriptions/{deviceToken}")
    suspend fun deleteSubscription(@Path("deviceToken") deviceToken: String)
}
