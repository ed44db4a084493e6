package helpers

import android.view.View

object ViewStateHelper {
    /**
     * Applies the enabled state to the view; a null state fails, naming the value.
     */
    @JvmStatic
    fun applyState(enabled: Boolean?, name: String, view: View) {
        view.isEnabled = requireNotNull(enabled) { "$name must not be null" }
    }
}
