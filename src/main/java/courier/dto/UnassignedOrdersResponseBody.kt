/*
 * Unassigned-orders response holding separate lists of orders and restaurants, either of which may
 * be null.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class UnassignedOrdersResponseBody(
  @SerializedName("orders") var orders: List<OrderDTO>?,
  @SerializedName("restaurants") var restaurants: List<RestaurantDTO>?
)
