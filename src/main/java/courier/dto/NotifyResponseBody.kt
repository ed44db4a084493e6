/*
 * Response to the notify call, carrying a nullable notificationTime string.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class NotifyResponseBody(@SerializedName("notificationTime") var notificationTime: String?)
