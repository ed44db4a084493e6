/*
 * Holds a customer's address and last name, both required, plus optional location, phone and
 * placeId.
 */
package app.checkout

data class CustomerData(
    val address: Address,
    val lastName: String,
    val location: Location?,
    val phone: String?,
    val placeId: String?
) {
    data class Address(
        val __typename: String,
        val addressData: AddressData
    )

    data class Location(
        val __typename: String,
        val locationData: LocationData
    )
}
