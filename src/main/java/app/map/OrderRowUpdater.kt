/*
 * Stores a modifier, an order and a flag, so each later call with a composer emits OrderDetails
 * again with those same values. The flag is passed as showOrderStatus, and the stored changed
 * values are not passed on.
 */
package app.map

import androidx.compose.runtime.Composer
import app.layout.emit
import androidx.compose.ui.Modifier
import com.telvinor.delivered4all.model.order.domain.Order

internal class OrderRowUpdater(
    private final val `$modifier`: Modifier,
    private val order: Order,
    private val enabled: Boolean,
    private val `$changed`: Int,
    private val `$changed1`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Ignores changedFlags and replays the captured arguments.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        composer.emit {
            OrderDetails(
                modifier = this.`$modifier`,
                order = this.order,
                showOrderStatus = this.enabled
            )
        }
    }
}
