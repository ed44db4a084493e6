/*
 * Turns a device location into a location-update call for the signed-in user and wraps the answer
 * or error in a Result, so callers never see the exception.
 */
package repository

import android.location.Location
import app.courier2.Result
import app.session.SessionStore
import app.tracking.model.Coordinate
import app.tracking.model.LocationUpdateDTO
import app.tracking.model.LocationUpdateRequestBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * Uploads the courier's position; any failure comes back as Result.Failure.
 */
class LocationRepository(
    private val locationApi: LocationApi,
    private val authLocalDataSource: SessionStore
) {
    /**
     * The user id is read from the session store on every upload; accuracy is sent only when the
     * fix has one, otherwise null.
     */
    suspend fun upload(location: Location): Result<LocationUpdateDTO, Throwable> =
        try {
            Result.Success(
                locationApi.updateLocation(
                    authLocalDataSource.getUserId(),
                    LocationUpdateRequestBody(
                        Coordinate(location.latitude, location.longitude),
                        if (location.hasAccuracy()) location.accuracy.toDouble() else null
                    )
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops instead of treating it
            // as an upload failure.
            throw e
        } catch (t: Throwable) {
            // Any other error, from the network, the HTTP status or the session store, is returned
            // as Failure rather than thrown.
            Result.Failure(t)
        }
}
