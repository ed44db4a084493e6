/*
 * Throttles incoming fixes so that at most one is uploaded per configured interval, and turns the
 * location service off when the server says to stop. observer is a LocationObserver bound to this
 * instance, and it launches uploadLocationIfNeeded in scope for each fix. lastUploadTimeMillis is
 * the only state carried from one call to the next.
 */
package location

import logging.LogHolder
import android.location.Location
import androidx.lifecycle.Observer
import app.commons.CoroutineContextProvider
import app.courier2.Result
import app.courier2.map
import app.remoteconfig.AppConfig
import repository.LocationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import location2.LocationUpdate
import java.util.concurrent.TimeUnit

class LocationUploader(
    coroutineContextProvider: CoroutineContextProvider,
    val locationProvider: LocationProvider,
    private val locationRepository: LocationRepository,
    private val serviceHandler: LocationServiceHandler,
    private val settings: AppConfig
) {

    /**
     * SupervisorJob keeps one failed upload coroutine from cancelling the others in scope.
     */
    private val scopeJob = SupervisorJob()
    /**
     * Zero means nothing has been uploaded yet, so the first fix skips the throttle.
     */
    private var lastUploadTimeMillis: Long = 0
    val scope = CoroutineScope(coroutineContextProvider.context + scopeJob)
    val observer: Observer<Location> = LocationObserver(this)

    suspend fun uploadLocationIfNeeded(loc: Location) {
        // Read anew on each call, so a changed setting applies to the next fix.
        val locationUpdateIntervalSeconds = settings.locationUpdateInterval.also {
            if (LogHolder.logger == null) println("LogPlugin is not initialized!")
            LogHolder.logger?.logVerbose("LocationUploader", "uploadLocationIfNeeded > locationUpdateIntervalSeconds: $it")
        }
        with(lastUploadTimeMillis) {
            when {
                this > 0 -> {
                    // Truncated to whole seconds: with an interval of 60, a fix arriving 59 999 ms
                    // after the last upload gives 59 and is dropped.
                    val secondsSinceLastUpdate = (System.currentTimeMillis() - this).let {
                        TimeUnit.MILLISECONDS.toSeconds(it)
                    }
                    // If the wall clock moves back, the difference is negative and, with a
                    // non-negative interval, fixes are dropped until the clock catches up.
                    if (secondsSinceLastUpdate < locationUpdateIntervalSeconds) {
                        if (LogHolder.logger == null) println("LogPlugin is not initialized!")
                        LogHolder.logger?.logVerbose("LocationUploader", "uploadLocationIfNeeded > secondsSinceLastUpdate: $secondsSinceLastUpdate. Ignoring")
                        return
                    } else {
                        if (LogHolder.logger == null) println("LogPlugin is not initialized!")
                        LogHolder.logger?.logVerbose("LocationUploader", "uploadLocationIfNeeded > secondsSinceLastUpdate: $secondsSinceLastUpdate. Uploading")
                    }
                }
            }
        }

        // Stamped before the upload runs, so a failed upload still blocks further fixes for a full
        // interval.
        lastUploadTimeMillis = System.currentTimeMillis()
        val isFromMockProvider = loc.isFromMockProvider

        // Mock fixes are only logged, at wtf level, and are still uploaded.
        if (isFromMockProvider) {
            if (LogHolder.logger == null) println("LogPlugin is not initialized!")
            LogHolder.logger?.logWtf("LocationUploader", "mock location: $loc", null)
        }

        // A missing continueTracking counts as true, so only an explicit false disables the
        // service; failed results change nothing.
        locationRepository.upload(loc).map {
            LocationUpdate(it.continueTracking ?: true)
        }.also { result ->
            when (result) {
                is Result.Success -> {
                    if (!result.value.continueTracking) {
                        // the backend no longer wants location updates
                        serviceHandler.disable()
                    }
                }
                else -> Unit
            }
        }
    }
}
