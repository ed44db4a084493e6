/*
 * Root Gson model of one order, combining payment, status, customer, restaurant and item lines
 * into one object. Every field is nullable, so any part may be absent from the JSON without
 * failing the mapping.
 */
package courier.dto

import com.google.gson.annotations.SerializedName
import com.telvinor.delivered4all.model.order.dto.OrderStatusDTO

/**
 * expectedDeliveryTime and deliveredAt are kept as raw strings, and this class does no time
 * parsing. hasAlcohol is a nullable Boolean, so it can be null as well as true or false.
 */
data class OrderDTO(@SerializedName("orderHash") var orderHash: String?,
                    @SerializedName("reference") var reference: String?,
                    @SerializedName("restaurantId") var restaurantId: String?,
                    @SerializedName("payment") var payment: PaymentDTO?,
                    @SerializedName("status") var status: OrderStatusDTO?,
                    @SerializedName("comment") var comment: String?,
                    @SerializedName("expectedDeliveryTime") var expectedDeliveryTime: String?,
                    @SerializedName("deliveredAt") var deliveredAt: String?,
                    @SerializedName("hasAlcohol") var hasAlcohol: Boolean?,
                    @SerializedName("customer") var customer: CustomerDTO?,
                    @SerializedName("restaurant") var restaurant: RestaurantDTO?,
                    @SerializedName("items") var items: List<ItemDTO>?)
