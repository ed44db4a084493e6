/*
 * A parcelable basket line with its name, its quantity kept as text, and its additions.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BasketItem(
    val additions: List<String>,
    val name: String,
    val quantity: String
): Parcelable {
    /**
     * Joins additions with a comma and space, so [cheese, ham] gives "cheese, ham" and an empty
     * list gives an empty string.
     */
    fun additionsString(): String {
        return additions.joinToString(", ")
    }
}
