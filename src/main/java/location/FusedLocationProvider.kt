/*
 * Wraps the fused location client so callers can watch fixes and availability through LiveData and
 * a Flow. requestUpdates first checks device settings against the single high-accuracy request,
 * and only on success does subscribe register the shared callback on the main looper. The callback
 * pushes each fix into both LiveData and the shared flow, and each availability report into
 * availabilityLive, after which it asks for updates again. removeUpdates, which disconnect also
 * calls, unregisters that same callback object, so it must remain the one instance passed to both
 * calls.
 */
package location

import logging.LogHolder
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FusedLocationProvider(private val context: Context) : LocationProvider {

    /**
     * Holds null until the first result arrives; only the callback writes it.
     */
    private val locationLive = MutableLiveData<Location?>()
    private val availabilityLive = MutableLiveData<LocationAvailability2>()
    override val location: LiveData<Location?> = locationLive
    override val availability: LiveData<LocationAvailability2> = availabilityLive

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the fix, and
     * a fix emitted while nothing collects is dropped.
     */
    private val locationFlowMutable = MutableSharedFlow<Location>()
    override val locationFlow: Flow<Location> = locationFlowMutable.asSharedFlow()

    /**
     * One request serves both the settings check and the subscription: a 5 s interval at high
     * accuracy, waiting for an accurate first fix.
     */
    private val locationRequest = LocationRequest().apply {
        isWaitForAccurateLocation = true
        interval = 5_000L
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    private var fusedClient = CancellationTokenSource()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locAvailability: LocationAvailability) {
            if (LogHolder.logger == null) println("LogPlugin is not initialized!")
            LogHolder.logger?.logVerbose("LocationClient", "onLocationAvailability $locAvailability")
            // Permission is checked fresh on each report, so the value reflects both the grant and
            // the provider state.
            availabilityLive.value = LocationAvailability2(hasPermission(), locAvailability.isLocationAvailable)
            // Runs the settings check again on every availability report, which subscribes again
            // when the check succeeds.
            requestUpdates()
        }

        override fun onLocationResult(result: LocationResult) {
            // A result can carry several fixes; they are set in order, so the LiveData ends on the
            // last one.
            result.locations.forEach { location ->
                locationLive.value = location
                // Emitting from a coroutine lets the suspending emit wait for collectors without
                // blocking the callback.
                CoroutineScope(Dispatchers.Main).launch {
                    locationFlowMutable.emit(location)
                }
            }
        }
    }

    /**
     * Only fine location counts; coarse permission alone reads as no permission.
     */
    override fun hasPermission() = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun requestUpdates() {
        with(LocationServices.getSettingsClient(context)) {
            val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addAllLocationRequests(listOf(locationRequest))
                .build()
            // Updates start only when device settings satisfy the request. A failed check reports
            // location as unavailable, with the reason.
            checkLocationSettings(locationSettingsRequest).addOnSuccessListener {
                subscribe()
            }.addOnFailureListener { e ->
                availabilityLive.value = LocationAvailability2(hasPermission(), false, e)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun subscribe() {
        // The main looper makes callbacks arrive on the main thread, which the direct LiveData
        // writes in the callback need.
        createClient().requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun disconnect() {
        removeUpdates()
        // A cancelled token source stays cancelled until reset replaces it.
        fusedClient.cancel()
    }

    @SuppressLint("MissingPermission")
    override fun reset() {
        fusedClient = CancellationTokenSource()
    }

    override fun removeUpdates() {
        // Removal matches by callback object, which is why one callback is kept for the lifetime
        // of this instance.
        createClient().removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Task<Location?> = createClient().lastLocation

    /**
     * Fetched anew on each call rather than stored.
     */
    private fun createClient() = LocationServices.getFusedLocationProviderClient(context)
}
