/*
 * Converts an order received from the network into the domain Order without ever throwing on
 * missing data. Absent strings become empty, an absent alcohol flag becomes false, absent lists
 * become empty, and unrecognised or null status values fall back to UNKNOWN. Values that are
 * optional in the domain (times, phone, total amount, company name, locations, building and flight
 * details) stay null rather than taking a default. The object holds no state, so map can be called
 * from anywhere in any order.
 */
package app.order.mapper

import app.order2.Address
import app.order2.BuildingInfo
import app.order2.DeliveryStatus
import app.order2.FlightInfo
import app.order2.Payment
import app.order2.PaymentStatus
import com.telvinor.delivered4all.model.order.domain.BasketItem
import com.telvinor.delivered4all.model.order.domain.Customer
import com.telvinor.delivered4all.model.order.domain.Location
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.Restaurant
import com.telvinor.delivered4all.model.order.dto.OrderStatusDTO
import com.telvinor.delivered4all.model.order.dto.PaymentStatusDTO
import courier.dto.OrderDTO

object OrderMapper {

    /**
     * A null orderDTO still yields a complete Order, built entirely from the defaults below, so
     * callers never need to handle a null result.
     */
    fun map(
        orderDTO: OrderDTO?
    ): Order {
        val orderHash = orderDTO?.orderHash ?: ""
        val reference = orderDTO?.reference ?: ""
        val restaurantId = orderDTO?.restaurantId ?: ""
        // Only PAID and UNPAID carry over. A missing payment, a null status or any other DTO
        // status becomes UNKNOWN, while totalAmount is left nullable instead of defaulting to
        // zero.
        val payment = Payment(
            when(orderDTO?.payment?.status) {
                PaymentStatusDTO.PAID -> PaymentStatus.PAID
                PaymentStatusDTO.UNPAID -> PaymentStatus.UNPAID
                else -> PaymentStatus.UNKNOWN
            },
            totalAmount = orderDTO?.payment?.totalAmount,
            currencyCode = orderDTO?.payment?.currencyCode ?: ""
        )
        // For example, a null DTO or a status outside these four, such as one added to
        // OrderStatusDTO later, maps to DeliveryStatus.UNKNOWN.
        val orderStatus = when(orderDTO?.status) {
            OrderStatusDTO.ASSIGNED -> DeliveryStatus.ASSIGNED
            OrderStatusDTO.IN_DELIVERY -> DeliveryStatus.IN_DELIVERY
            OrderStatusDTO.DELIVERED -> DeliveryStatus.DELIVERED
            OrderStatusDTO.UNASSIGNED -> DeliveryStatus.UNASSIGNED
            else -> DeliveryStatus.UNKNOWN
        }
        val comment = orderDTO?.comment ?: ""
        val expectedDeliveryTime = orderDTO?.expectedDeliveryTime
        val deliveredAt = orderDTO?.deliveredAt
        val hasAlcohol = orderDTO?.hasAlcohol ?: false
        // The Address is always built, even when the DTO has no address, so its four required
        // parts then hold empty strings.
        val customer = Customer(
            lastName = orderDTO?.customer?.lastName ?: "",
            phone = orderDTO?.customer?.phone,
            address = Address(
                postcode = orderDTO?.customer?.address?.postcode ?: "",
                city = orderDTO?.customer?.address?.city ?: "",
                streetNumber = orderDTO?.customer?.address?.streetNumber ?: "",
                streetName = orderDTO?.customer?.address?.streetName ?: "",
                companyName = orderDTO?.customer?.address?.companyName,
                buildingInfo = orderDTO?.customer?.address?.buildingInfo?.let {
                    // BuildingInfo and FlightInfo are copied field by field only when the DTO has
                    // them. Otherwise the domain field stays null rather than becoming an empty
                    // object.
                    BuildingInfo(
                        block = it.block,
                        residenceType = it.residenceType,
                        houseName = it.houseName,
                        flatNumber = it.flatNumber,
                        apartmentName = it.apartmentName,
                        intercom = it.intercom,
                        doorbell = it.doorbell,
                        entrance = it.entrance,
                        floor = it.floor,
                        door = it.door,
                        accessCode = it.accessCode
                    )
                },
                flightInfo = orderDTO?.customer?.address?.flightInfo?.let {
                    FlightInfo(
                        flightNumber = it.flightNumber,
                        flightDate = it.flightDate,
                        departureFrom = it.departureFrom,
                        arriveAt = it.arriveAt,
                        seatNumber = it.seatNumber
                    )
                }
            ),
            location = orderDTO?.customer?.location?.let { Location(it.latitude, it.longitude) },
            placeId = orderDTO?.customer?.placeId
        )
        // A missing restaurant gives an empty id and a null location, not a null Restaurant.
        val restaurant = Restaurant(
            id = orderDTO?.restaurant?.id ?: "",
            location = orderDTO?.restaurant?.location?.let { Location(it.latitude, it.longitude) }
        )
        // A null list becomes empty, but a null entry inside the list still produces a BasketItem.
        // For example, items = [null] maps to one BasketItem with no additions, an empty name and
        // an empty quantity.
        val basketItems = orderDTO?.items?.map { basketItem ->
            BasketItem(
                basketItem?.additions?.map { addition ->
                    addition?.name ?: ""
                } ?: emptyList(),
                basketItem?.name ?: "",
                basketItem?.quantity ?: ""
            )
        } ?: emptyList()
        // The first ten arguments are positional, so they depend on the parameter order of Order's
        // constructor. Reordering it could silently swap same-typed strings such as orderHash and
        // reference.
        return Order(
            orderHash,
            reference,
            restaurantId,
            payment,
            orderStatus,
            comment,
            expectedDeliveryTime,
            deliveredAt,
            hasAlcohol,
            customer,
            restaurant = restaurant,
            items = basketItems
        )
    }

}
