/*
 * Holds a restaurant's id, name and connection status as nullable fields that Gson fills by the
 * keys id, name and status. The @get:JvmName annotations fix the Java getter names, and equality,
 * hashing and the string form are written out by hand over the same three fields.
 */
package app.courier

import com.google.gson.annotations.SerializedName
import com.telvinor.delivered4all.model.ralmerix.dto.RestaurantConnectionStatusDTO

class RestaurantConnectionDTO(

    @SerializedName("id")
    @get:JvmName("getId")
    val id: String? = null,

    @SerializedName("name")
    @get:JvmName("getName")
    val name: String? = null,

    @SerializedName("status")
    @get:JvmName("getStatus")
    val status: RestaurantConnectionStatusDTO? = null
) {

    override fun toString(): String {
        return "RestaurantConnectionDTO(id=$id, name=$name, status=$status)"
    }

    /**
     * Instances are equal only when id, name and status all match, with two nulls counting as a
     * match; status is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RestaurantConnectionDTO) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Hashes the same three fields as equals, nulls counting as 0; for example id "a" with null
     * name and status gives 97, then 3007, then 93217.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
