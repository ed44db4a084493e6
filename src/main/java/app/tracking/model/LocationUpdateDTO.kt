/*
 * Gson model whose continueTracking stays null when that key is absent.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

data class LocationUpdateDTO(@SerializedName("continueTracking") var continueTracking: Boolean? = null)
