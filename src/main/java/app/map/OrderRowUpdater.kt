package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
     * Ignores changedFlags and replays the captured arguments. Bit 1 is set on the stored flags
     * before they go through updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        OrderDetails(
            modifier = this.`$modifier`,
            order = this.order,
            enabled = this.enabled,
            composer = composer,
            changed = updateChangedFlags(this.`$changed`.or(1)),
            changed1 = this.`$changed1`
        )
    }
}
