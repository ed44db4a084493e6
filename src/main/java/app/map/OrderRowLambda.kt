/*
 * Wraps a call to OrderActionButton with its modifier, handler, position and order fixed when the
 * object is built, so it can be passed wherever a Compose content function taking a Composer and
 * an Int is expected.
 */
package app.map

import androidx.compose.runtime.Composer
import app.layout.emit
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
        // The incoming flags are ignored: OrderActionButton is drawn again with the captured
        // arguments.
        composer.emit { OrderActionButton(modifier, handler, position, order) }
    }
}
