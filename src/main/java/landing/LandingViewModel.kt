/*
 * Landing screen contract: read-only loading streams that the UI observes, plus callbacks for the
 * screen being shown and for the two button clicks.
 */
package landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class LandingViewModel : ViewModel() {

    abstract val loginLoading: LiveData<Boolean>
    abstract val guestLoading: LiveData<Boolean>

    abstract fun onScreenShown()
    abstract fun onLoginClicked()
    abstract fun onGuestClicked()
}
