/*
 * Defines an Apollo GraphQL query with no variables that fetches the courier's current and next
 * delivery pools. The courier result is either pool data or an error code, and __typename tells
 * which one applies. The document string defines every fragment the query spreads, down to the
 * leaf fragments, and parsing goes to CourierFieldAdapter. As with the other operations, instances
 * compare equal by class alone.
 */
package app.pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query as d0_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import app.checkout.DeliveryPoolData
import delivery.CourierErrorCode
import com.apollographql.apollo3.api.json.JsonWriter
import pool.CourierFieldAdapter

class DeliveryPoolsQuery : d0_2<DeliveryPoolsQuery.DeliveryPoolsData> {

    /**
     * CurrentPool and NextPool have the same shape, each pairing __typename with the data spread
     * in by ...DeliveryPoolData. They are kept as separate types because the query selects them as
     * separate fields.
     */
    data class CurrentPool(val __typename: String, val deliveryPoolData: DeliveryPoolData)
    data class NextPool(val __typename: String, val deliveryPoolData: DeliveryPoolData)

    /**
     * Both pools are non-null in this model, unlike the nullable courier field on the result.
     */
    data class Pools2(
        val currentPool: CurrentPool,
        val nextPool: NextPool
    )

    data class CourierPools(val pools: Pools2)

    data class OnCourierError(val errorCode: CourierErrorCode)

    data class OnCourierData(val courier: CourierPools)

    /**
     * At most the branch that matches __typename carries data; the other stays null for that
     * response.
     */
    data class CourierInfo(
        val __typename: String,
        val onCourierData: OnCourierData?,
        val onCourierError: OnCourierError?
    )

    data class DeliveryPoolsData(val courier: CourierInfo?) : d0_2.Data

    override fun adapter(): Adapter<DeliveryPoolsData> = CourierFieldAdapter.obj()

    // operation document
    override fun document(): String {
        // The text after the operation defines the fragments in a chain. DeliveryPoolData uses
        // OrderData. OrderData uses LocationData, CustomerData, OrderItemData and PaymentData.
        // CustomerData uses AddressData and LocationData, and AddressData uses BuildingInfoData
        // and FlightInfoData. GraphQL requires every spread fragment to be defined in the same
        // document, so each of these must stay here.
        val string =
            "query DeliveryPools { courier { __typename ... on CourierData { courier { pools { currentPool { __typename ...DeliveryPoolData } nextPool { __typename ...DeliveryPoolData } } } } ... on CourierError { errorCode } } }  fragment LocationData on Location { latitude longitude }  fragment BuildingInfoData on BuildingInfo { accessCode apartmentName block door doorbell entrance flatNumber floor houseName intercom residenceType }  fragment FlightInfoData on FlightInfo { arriveAt departureFrom flightDate flightNumber seatNumber }  fragment AddressData on Address { city postcode streetName streetNumber companyName buildingInfo { __typename ...BuildingInfoData } flightInfo { __typename ...FlightInfoData } }  fragment CustomerData on Customer { address { __typename ...AddressData } lastName location { __typename ...LocationData } phone placeId }  fragment OrderItemData on OrderItem { name quantity additions { name } }  fragment PaymentData on Payment { currencyCode status totalAmount }  fragment OrderData on Order { hash reference restaurant { id location { __typename ...LocationData } } comment hasAlcohol expectedDeliveryTime customer { __typename ...CustomerData } items { __typename ...OrderItemData } payment { __typename ...PaymentData } }  fragment DeliveryPoolData on Pool { jobs { deliveredAt sequence status order { __typename ...OrderData } } }"
        return string
    }

    /**
     * The body is empty because the query takes no arguments.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * Compares by class only, as the operation has no variables that could make two instances
     * differ.
     */
    override fun equals(other: Any?): Boolean = javaClass == other?.javaClass

    override fun hashCode(): Int = DeliveryPoolsQuery::class.hashCode()

    // operation id
    override fun id(): String = "c3ce122c99fe6f1629159b33b20b05964be7afe32589770d06515a7120bf057d"

    // operation name
    override fun name(): String = "DeliveryPools"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
