/*
 * Requests routes for a pool until the view model leaves delivery. Each pass builds a
 * CourierWaypoint from a chosen point, the first route point and the converted waypoints, calls
 * requestRoutes, then waits the remote-config interval.
 */
package bag

import com.telvinor.delivered4all.model.maps.domain.CourierWaypoint
import com.telvinor.delivered4all.model.maps.domain.LatLng
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import com.google.android.gms.maps.model.LatLng as MapsLatLng

/**
 * Request routes for the pool, repeating at the pooling interval while in delivery.
 */
internal suspend fun preparePoolRouteCoroutine(
    routePoints: ArrayList<MapsLatLng>,
    waypoints: ArrayList<MapsLatLng>,
    viewModel: BagViewModelImpl,
    poolPoints: Set<MapsLatLng>,
) {
    // A do-while, so at least one request is made even when not in delivery.
    do {
        // routePoints must be non-empty, as must poolPoints whenever a fallback is used, or
        // first()/last() throws.
        val route =
            LatLng(routePoints.first().latitude, routePoints.first().longitude)
        val waypointsFound = waypoints.map { LatLng(it.latitude, it.longitude) }

        if (viewModel.locationProvider.hasPermission()) {
            if (viewModel.pools.areAnyInDelivery())
                // Here the request is made inside the callback, so when it runs depends on
                // fetchLastUserLocation.
                viewModel.fetchLastUserLocation {
                    // A null location falls back to the last pool point.
                    val lastPoint = if (it != null)
                        LatLng(it.latitude, it.longitude)
                    else
                        LatLng(poolPoints.last().latitude, poolPoints.last().longitude)

                    viewModel.requestRoutes(
                        CourierWaypoint(
                            lastPoint,
                            route,
                            waypointsFound,
                        ),
                        poolPoints,
                        waypoints
                    )
                }
            else {
                val lastPoint =
                    LatLng(poolPoints.last().latitude, poolPoints.last().longitude)
                viewModel.requestRoutes(
                    CourierWaypoint(
                        lastPoint,
                        route,
                        waypointsFound,
                    ),
                    poolPoints,
                    waypoints
                )
            }
        } else {
            // Without location permission the last pool point is used.
            val lastPoint = LatLng(poolPoints.last().latitude, poolPoints.last().longitude)
            viewModel.requestRoutes(
                CourierWaypoint(
                    lastPoint,
                    route,
                    waypointsFound,
                ),
                poolPoints,
                waypoints
            )
        }

        // The interval is reread each pass and taken as seconds.
        delay(viewModel.remoteConfig.computeRoutesApiInterval.seconds)
    } while (viewModel.isInDelivery())
}
