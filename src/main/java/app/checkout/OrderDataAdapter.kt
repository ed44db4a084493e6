/*
 * Reads an order object field by field, sending each name's index in orderDataFields to a scalar,
 * custom-scalar or nested adapter, and builds OrderData once the object ends. Customer, items and
 * payment go through adapters wrapped with obj(true) so they can rewind, while restaurant is read
 * with obj(false). Required fields are checked only at the end, so a missing one throws a
 * NullPointerException after the whole object has been consumed.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import delivery.Date
import com.apollographql.apollo3.api.json.JsonReader

object OrderDataAdapter : Adapter<OrderData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderData) = throw UnsupportedOperationException("response adapter")
    val orderDataFields = listOf("hash", "reference", "restaurant", "comment", "hasAlcohol", "expectedDeliveryTime", "customer", "items", "payment")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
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
            when (reader.selectName(orderDataFields)) {
                0 -> hash = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> reference = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> restaurant = RestaurantAdapter.obj(false).fromJson(reader, customScalarAdapters)
                3 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> hasAlcohol = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // expectedDeliveryTime is decoded by the adapter registered for the Date custom
                // scalar, made nullable so a JSON null is accepted.
                5 -> expectedDeliveryTime = customScalarAdapters.responseAdapterFor<java.util.Date>(Date.type).nullable().fromJson(reader, customScalarAdapters)
                6 -> customer = CustomerAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // Each element is buffered separately and may be null. The list value itself must
                // be present, or items!! throws below.
                7 -> items = ItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                8 -> payment = PaymentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // comment and expectedDeliveryTime stay null when absent, and every other field is
        // asserted.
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
