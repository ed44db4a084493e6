package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.VehicleType
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except guestId is required; guestId defaults to null, so registering without a guest
 * session still works.
 */
data class RegisterRequestBody(
    @b_2("firstName")
    val firstName: String,
    @b_2("lastName")
    val lastName: String,
    @b_2("email")
    val email: String,
    @b_2("password")
    val password: String,
    @b_2("vehicleType")
    val vehicleType: VehicleType,
    @b_2("legalAge")
    val legalAge: Boolean,
    @b_2("locale")
    val locale: LocaleDto,
    @b_2("guestId")
    val guestId: String? = null,
)
