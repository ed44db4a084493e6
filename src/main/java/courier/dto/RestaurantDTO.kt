/*
 * Restaurant id and name plus its LocationDTO, used both inside OrderDTO and in the
 * unassigned-orders response.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class RestaurantDTO(@SerializedName("id") var id: String?,
                         @SerializedName("name") var name: String?,
                         @SerializedName("location") var location: LocationDTO?)
