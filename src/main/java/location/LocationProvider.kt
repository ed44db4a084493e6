/*
 * Contract for a location source: LiveData and Flow views of fixes, availability reporting, and
 * calls to start, stop and reset updates.
 */
package location

import android.location.Location
import androidx.lifecycle.LiveData
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.Flow

interface LocationProvider {

    val location: LiveData<Location?>
    val availability: LiveData<LocationAvailability2>

    val locationFlow: Flow<Location>

    fun hasPermission(): Boolean

    fun requestUpdates()

    fun subscribe()

    fun disconnect()

    fun reset()

    fun removeUpdates()

    fun getLastLocation(): Task<Location?>?
}
