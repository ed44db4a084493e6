/*
 * Immutable holder for registration input: name, email, password, vehicle type and legal-age
 * confirmation.
 */
package app.listeners

import com.telvinor.delivered4all.model.auth.api.VehicleType

data class RegistrationData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val vehicleType: VehicleType,
    val legalAge: Boolean
)
