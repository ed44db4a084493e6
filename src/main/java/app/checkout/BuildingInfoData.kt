/*
 * Holds eleven optional text details about a building; any detail absent from the response stays
 * null.
 */
package app.checkout

data class BuildingInfoData(
    val accessCode: String?,
    val apartmentName: String?,
    val block: String?,
    val door: String?,
    val doorbell: String?,
    val entrance: String?,
    val flatNumber: String?,
    val floor: String?,
    val houseName: String?,
    val intercom: String?,
    val residenceType: String?
)
