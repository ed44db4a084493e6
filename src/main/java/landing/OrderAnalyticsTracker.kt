/*
 * Builds analytics events about orders and sends them through the shared analytics tracker. Pool
 * tracking sends one list-view event for the current pool, and a second one for the next pool when
 * that pool is non-empty. Both events go through sendOrderListEvent, which puts order-list counts
 * ahead of the caller's parameters. Order clicks and other per-order events carry the order's
 * reference, hash and restaurant id. Clicks also carry the remote-config auto-claim experiment.
 */
package landing

import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.remoteconfig.AppConfig
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.Pools

class OrderAnalyticsTracker(
    val analyticsManager: AnalyticsTracker,
    private val remoteConfig: AppConfig
) {

    fun trackPools(pools: Pools, isExpanded: Boolean) {
        // An empty Pools value sends no event at all, not even for the current pool.
        if (pools.isEmpty())
            return

        sendOrderListEvent(
            orders = pools.currentPool,
            event = AnalyticsEvent.ListViewEvent,
            parameters = mutableListOf(
                TrackingParameter.ListItemsType.CurrentDelivery(),
                TrackingParameter.DrawerExpand(isExpanded.toString())
            )
        )

        // The upcoming list is reported only when it has orders, and it carries the same drawer
        // state as the current list.
        if (!pools.nextPool.isEmpty()) {
            sendOrderListEvent(
                orders = pools.nextPool,
                event = AnalyticsEvent.ListViewEvent,
                parameters = mutableListOf(
                    TrackingParameter.ListItemsType.UpcomingDelivery(),
                    TrackingParameter.DrawerExpand(isExpanded.toString())
                )
            )
        }
    }

    fun sendOrderListEvent(
        orders: List<Order>,
        event: AnalyticsEvent,
        parameters: List<TrackingParameter>
    ) {
        // Order references are joined by commas, e.g. references A1 and B2 give "A1,B2".
        val orderIds = orders.joinToString(",") { it.reference }
        // Counts distinct restaurants: three orders from restaurants 5, 5 and 7 give 2.
        val distinctCount = orders.map { it.restaurantId }.distinct().size

        val allParameters = mutableListOf(
            TrackingParameter.ComponentName2.ComponentNameOrderList(),
            TrackingParameter.ComponentType.ComponentTypeList(),
            TrackingParameter.ListItems(orderIds),
            TrackingParameter.ListCountsTotal(orders.size.toString()),
            TrackingParameter.ListCountsRestaurants(distinctCount.toString()),
            TrackingParameter.ScreenName("orderlist")
        )
        // Caller parameters are appended after the fixed ones, so the item type and drawer state
        // follow the list counts.
        allParameters.addAll(parameters)

        analyticsManager.trackEvent(
            event,
            *allParameters.toTypedArray()
        )
    }

    fun trackOrderClick(
        order: Order,
        screen: AnalyticsScreen
    ) {

        // The experiment detail joins the auto-claim feature key and the claim type with " - "
        // between them.
        val valueExperiment =
            "${remoteConfig.autoClaimMode.featureKey} - ${remoteConfig.autoClaimMode.claimType}"

        analyticsManager
            .trackEvent(
                AnalyticsEvent.DeliveryCompleteEvent,
                TrackingParameter.OrderId(order.reference),
                TrackingParameter.OrderHash(order.orderHash),
                TrackingParameter.RestaurantId(order.restaurantId),
                TrackingParameter.ScreenName(screen.screenName),
                TrackingParameter.ExperimentDetails(valueExperiment)
            )
    }

    /**
     * Sends the same order fields as a click, but with a fixed order-detail screen name and no
     * experiment details.
     */
    fun trackOrderEvent(order: Order, event: AnalyticsEvent) {
        analyticsManager
            .trackEvent(
                event,
                TrackingParameter.OrderId(order.reference),
                TrackingParameter.OrderHash(order.orderHash),
                TrackingParameter.RestaurantId(order.restaurantId),
                TrackingParameter.ScreenName("orderdetail"),
            )
    }
}
