/*
 * Turns one delivery pool from the DeliveryPools query into domain orders. The public map walks
 * the pool's jobs in list order and builds each Order from the job and its order data. It hands
 * the customer to the private map overload and every timestamp to isoTime. The object holds no
 * state, so its calls need no particular order.
 */
package app.pool.mapper

import app.checkout.CustomerData
import app.checkout.DeliveryPoolData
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
import java.time.ZoneOffset
import java.util.Date

/**
 * Maps a pool of the DeliveryPools query to the bag's orders, in the server's job order. A job
 * ready for delivery is an assigned order; times become ISO-8601 strings as in the REST orders.
 */
object PoolMapper {

    /**
     * Null jobs are dropped before mapping, so the result can be shorter than pool.jobs: jobs [A,
     * null, B] give two orders, A then B, each keeping its own job's sequence.
     */
    fun map(pool: DeliveryPoolData): List<Order> = pool.jobs.filterNotNull().map { job ->
        val order = job.order.orderData
        // A missing comment becomes an empty string, whereas missing expected or delivered times
        // and a missing restaurant location stay null.
        Order(
            orderHash = order.hash,
            reference = order.reference,
            restaurantId = order.restaurant.id,
            payment = order.payment.paymentData.let {
                // Any payment status other than PAID or UNPAID reaches the else branch and becomes
                // UNKNOWN rather than failing the mapping.
                Payment(
                    when (it.status) {
                        delivery.PaymentStatus.PAID -> PaymentStatus.PAID
                        delivery.PaymentStatus.UNPAID -> PaymentStatus.UNPAID
                        else -> PaymentStatus.UNKNOWN
                    },
                    it.totalAmount,
                    it.currencyCode
                )
            },
            status = when (job.status) {
                // Job statuses outside these three also fall through to UNKNOWN.
                delivery.DeliveryStatus.READY_FOR_DELIVERY -> DeliveryStatus.ASSIGNED
                delivery.DeliveryStatus.IN_DELIVERY -> DeliveryStatus.IN_DELIVERY
                delivery.DeliveryStatus.DELIVERED -> DeliveryStatus.DELIVERED
                else -> DeliveryStatus.UNKNOWN
            },
            comment = order.comment ?: "",
            expectedDeliveryTime = order.expectedDeliveryTime?.let(::isoTime),
            deliveredAt = job.deliveredAt?.let(::isoTime),
            hasAlcohol = order.hasAlcohol,
            customer = map(order.customer.customerData),
            restaurant = Restaurant(
                order.restaurant.id,
                order.restaurant.location?.locationData?.let { Location(it.latitude, it.longitude) }
            ),
            items = order.items.filterNotNull().map { item ->
                item.orderItemData.let {
                    // A null additions list gives an empty list, and null additions or null names
                    // are skipped; the quantity is turned into text, so 3 becomes "3".
                    BasketItem(
                        it.additions?.mapNotNull { addition -> addition?.name } ?: emptyList(),
                        it.name,
                        it.quantity.toString()
                    )
                }
            },
            sequence = job.sequence
        )
    }

    /**
     * Chosen over the public map by its CustomerData parameter; buildingInfo, flightInfo and
     * location each come out null when the query left them out.
     */
    private fun map(customer: CustomerData): Customer {
        val address = customer.address.addressData
        return Customer(
            lastName = customer.lastName,
            phone = customer.phone,
            address = Address(
                postcode = address.postcode,
                city = address.city,
                streetNumber = address.streetNumber,
                streetName = address.streetName,
                companyName = address.companyName,
                buildingInfo = address.buildingInfo?.buildingInfoData?.let {
                    BuildingInfo(
                        it.block, it.residenceType, it.houseName, it.flatNumber, it.apartmentName,
                        it.intercom, it.doorbell, it.entrance, it.floor, it.door, it.accessCode
                    )
                },
                flightInfo = address.flightInfo?.flightInfoData?.let {
                    FlightInfo(it.flightNumber, it.flightDate, it.departureFrom, it.arriveAt, it.seatNumber)
                }
            ),
            location = customer.location?.locationData?.let { Location(it.latitude, it.longitude) },
            placeId = customer.placeId
        )
    }

    /**
     * The Date is read as an instant and printed at the UTC offset Z: epoch millisecond 0 gives
     * "1970-01-01T00:00Z", with zero seconds omitted, and 1500 gives "1970-01-01T00:00:01.500Z".
     */
    private fun isoTime(date: Date): String = date.toInstant().atOffset(ZoneOffset.UTC).toString()
}
