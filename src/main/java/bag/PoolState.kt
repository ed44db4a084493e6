/*
 * Describes the pool display as one of seven states, each fixing isInteractive and isVisible
 * through constructor arguments.
 */
package bag

import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.Pools

/**
 * Defaults are non-interactive and visible, kept by Hidden, InDelivery and DeliveryNotStarted;
 * Delivered is both.
 */
sealed class PoolState(val isInteractive: Boolean = false, val isVisible: Boolean = true) {
    object Hidden : PoolState()
    class TutorialShown(val tutorialUrl: String) : PoolState(isInteractive = true, isVisible = false)
    object Idle : PoolState(isInteractive = true, isVisible = false)
    data class EditMode(val currentPoolOrders: List<Order> = emptyList()) : PoolState(isInteractive = true, isVisible = false)
    data class InDelivery(val pools: Pools) : PoolState()
    data class Delivered(val pools: Pools) : PoolState(isInteractive = true, isVisible = true)
    data class DeliveryNotStarted(val pools: Pools) : PoolState()
}
