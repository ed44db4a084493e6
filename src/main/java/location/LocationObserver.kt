/*
 * Forwards each observed fix to the uploader's suspending upload, launched in the uploader's scope
 * so onChanged returns at once.
 */
package location

import android.location.Location
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class LocationObserver internal constructor(private val uploader: LocationUploader) : Observer<Location> {
    override fun onChanged(loc: Location) {
        uploader.scope.launch {
            uploader.uploadLocationIfNeeded(loc)
        }
    }
}
