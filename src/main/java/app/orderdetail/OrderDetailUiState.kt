/*
 * Immutable flags for the order detail screen. The defaults describe a first order that is not yet
 * in delivery.
 */
package app.orderdetail

data class OrderDetailUiState(
    val isFirstOrder: Boolean = true,
    val isInDelivery: Boolean = false,
    val startDelivery: Boolean = false,
    val completeDelivery: Boolean = false,
    val isNextPool: Boolean = false,
    val isShowNotifyCustomer: Boolean = false,
    val isDelivered: Boolean = false
)
