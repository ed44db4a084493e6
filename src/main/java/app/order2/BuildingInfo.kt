/*
 * Carries nullable building access details for an address, such as block, floor, door, intercom
 * and access code, as a parcelable value.
 */
package app.order2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuildingInfo(
    val block: String?,
    val residenceType: String?,
    val houseName: String?,
    val flatNumber: String?,
    val apartmentName: String?,
    val intercom: String?,
    val doorbell: String?,
    val entrance: String?,
    val floor: String?,
    val door: String?,
    val accessCode: String?,
) : Parcelable
