package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerAction

class OrderRowLambda(
    private val modifier: Modifier,
    private val handler: BagDrawerAction,
    private val position: Int,
    private val order: Order?,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
     composer: Composer,
    changed: Int,
    ) {
        // The incoming flags are ignored. The captured flags are replayed with bit 0 set to force
        // OrderActionButton to recompose, and changed1 is passed on as is.
        OrderActionButton(modifier, handler, position, order, composer, updateChangedFlags(this.changed or 1), changed1)
    }
}
