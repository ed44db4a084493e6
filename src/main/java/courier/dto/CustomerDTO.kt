/*
 * Customer on an order, pairing a postal AddressDTO with a LocationDTO coordinate pair and a
 * placeId. All fields are nullable and Gson-bound by key name.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class CustomerDTO(@SerializedName("lastName") var lastName: String?,
                       @SerializedName("phone") var phone: String?,
                       @SerializedName("address") var address: AddressDTO?,
                       @SerializedName("location") var location: LocationDTO?,
                       @SerializedName("placeId") var placeId: String?)
