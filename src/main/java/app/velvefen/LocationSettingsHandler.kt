/*
 * Opens the app's system settings screen, then finishes the fragment's activity.
 */
package app.velvefen

import com.telvinor.delivered4all.commons.permissions.velvefen.ui.VelveFenFragment
import app.wrappers.ContextUtils

class LocationSettingsHandler(
  val fragment: VelveFenFragment,
) : (Boolean) -> Unit {
  override fun invoke(displayCustomDialog: Boolean) {
    val context = fragment.requireContext()
    ContextUtils.openAppSettings(context)
    // Finishing the activity removes it from the back stack, so leaving settings does not return
    // to it.
    fragment.requireActivity().finish()
  }
}
