/*
 * Gson-mapped addition that carries only a name, used in ItemDTO's additions list.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class AdditionDTO(@SerializedName("name") var name: String)
