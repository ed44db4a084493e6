/*
 * Registration request body mapped by Gson: first and last name, email, password, vehicle type,
 * legal-age flag and locale must all be given, while guestId is the only optional field and
 * defaults to null.
 */
package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.VehicleType
import com.google.gson.annotations.SerializedName

data class RegisterRequestBody(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("vehicleType")
    val vehicleType: VehicleType,
    @SerializedName("legalAge")
    val legalAge: Boolean,
    @SerializedName("locale")
    val locale: LocaleDto,
    @SerializedName("guestId")
    val guestId: String? = null,
)
