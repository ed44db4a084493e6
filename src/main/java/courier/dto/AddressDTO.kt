/*
 * Gson-mapped postal address whose fields each bind to the JSON key of the same name. Every field
 * is nullable, so a missing key leaves that field null. Building and flight details are kept as
 * separate nested objects rather than being merged into the address strings.
 */
package courier.dto

import com.google.gson.annotations.SerializedName
import com.telvinor.delivered4all.model.order.dto.BuildingInfoDTO
import com.telvinor.delivered4all.model.order.dto.FlightInfoDTO

data class AddressDTO(@SerializedName("postcode") var postcode: String?,
                      @SerializedName("city") var city: String?,
                      @SerializedName("streetNumber") var streetNumber: String?,
                      @SerializedName("streetName") var streetName: String?,
                      @SerializedName("companyName") var companyName: String?,
                      @SerializedName("buildingInfo") var buildingInfo: BuildingInfoDTO?,
                      @SerializedName("flightInfo") var flightInfo: FlightInfoDTO?)
