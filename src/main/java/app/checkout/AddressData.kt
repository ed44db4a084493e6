/*
 * Holds an address with four required text fields, an optional company name, and optional building
 * and flight details, each paired with its __typename.
 */
package app.checkout

data class AddressData(
    val city: String,
    val postcode: String,
    val streetName: String,
    val streetNumber: String,
    val companyName: String?,
    val buildingInfo: BuildingInfo?,
    val flightInfo: FlightInfo?
) {
    data class BuildingInfo(
        val __typename: String,
        val buildingInfoData: BuildingInfoData
    )

    data class FlightInfo(
        val __typename: String,
        val flightInfoData: FlightInfoData
    )
}
