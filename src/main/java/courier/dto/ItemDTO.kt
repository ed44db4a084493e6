/*
 * One line of an order. Quantity is a non-null String rather than a number, and additions may be
 * null.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class ItemDTO(@SerializedName("additions") var additions: List<AdditionDTO>?,
                   @SerializedName("comment") var comment: String?,
                   @SerializedName("name") var name: String?,
                   @SerializedName("quantity") var quantity: String)
