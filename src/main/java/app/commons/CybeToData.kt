package app.commons

import android.os.Parcelable
import app.analytics.AnalyticsScreen
import kotlinx.parcelize.Parcelize

/**
 * An order to claim (add to the bag) or shown from a list: its reference and hash, and where the
 * action came from for analytics. Passed as the KEY_CLAIM_ORDER extra.
 */
@Parcelize
data class CybeToData(
    val orderId: String,
    val orderHash: String,
    val customerName: String? = null,
    val restaurantId: String? = null,
    val screen: AnalyticsScreen,
) : Parcelable
