package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import androidx.compose.ui.platform.t2_2
import e6.f_2

object OrderDataAdapter : b_2<OrderData> {
    /**
     * Branch numbers 0 to 8 below follow this list's order, so any reorder here must be mirrored
     * there.
     */
    val orderDataFields = listOf("hash", "reference", "restaurant", "comment", "hasAlcohol", "expectedDeliveryTime", "customer", "items", "payment")

    override fun a(
        reader: f_2,
        customScalarAdapters: o_2,
    ): OrderData {
        var hash: String? = null
        var reference: String? = null
        var restaurant: OrderData.Restaurant? = null
        var comment: String? = null
        var hasAlcohol: Boolean? = null
        var expectedDeliveryTime: java.util.Date? = null
        var customer: OrderData.Customer? = null
        var items: List<OrderData.Item?>? = null
        var payment: OrderData.Payment? = null

        while (true) {
            when (reader.a0(orderDataFields)) {
                0 -> hash = d_2.a.a(reader, customScalarAdapters)
                1 -> reference = d_2.a.a(reader, customScalarAdapters)
                2 -> restaurant = d_2.c(RestaurantAdapter, false).a(reader, customScalarAdapters)
                3 -> comment = d_2.i.a(reader, customScalarAdapters)
                4 -> hasAlcohol = d_2.f.a(reader, customScalarAdapters)
                5 -> expectedDeliveryTime = d_2.b(customScalarAdapters.e<java.util.Date>(t2_2.r)).a(reader, customScalarAdapters)
                6 -> customer = d_2.c(CustomerAdapter, true).a(reader, customScalarAdapters)
                // The items list itself is required, but its entries may be null.
                7 -> items = d_2.a(d_2.b(d_2.c(ItemAdapter, true))).a(reader, customScalarAdapters)
                8 -> payment = d_2.c(PaymentAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Apart from comment and expectedDeliveryTime, any field left unread throws
        // NullPointerException here.
        return OrderData(
            hash = hash!!,
            reference = reference!!,
            restaurant = restaurant!!,
            comment = comment,
            hasAlcohol = hasAlcohol!!,
            expectedDeliveryTime = expectedDeliveryTime,
            customer = customer!!,
            items = items!!,
            payment = payment!!
        )
    }
}
