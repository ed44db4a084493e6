package id

import com.google.gson.annotations.SerializedName

/**
 * Body of the push subscription request.
 */
data class SubscriptionRequest(
    @SerializedName("deviceToken") val deviceToken: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("appType") val appType: String,
    @SerializedName("topics") val topics: List<String>
)
