/*
 * Carries building access and address details; every field is nullable, so a consumer must handle
 * any of them being absent.
 */
package com.telvinor.delivered4all.model.order.dto

import androidx.annotation.Keep

@Keep
data class BuildingInfoDTO(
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
    val residenceType: String?,
)
