/*
 * Abstract TrackingViewModel on a PreferencesManager that also requires subclasses to show a
 * permission rationale.
 */
package app.settings

import app.commons.PreferencesManager
import app.tracking.TrackingViewModel

abstract class PreferencesViewModel(
    preferencesManager: PreferencesManager
) : TrackingViewModel(
    preferencesManager
) {

    abstract fun showPermissionRationale()
}
