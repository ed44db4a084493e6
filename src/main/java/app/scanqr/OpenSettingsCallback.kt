/*
 * Opens this app's system settings details page in a new task each time it is invoked; the Boolean
 * it receives is ignored.
 */
package app.scanqr

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of this app.
 */
class OpenSettingsCallback(
    private val fragment: ScanQrFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        with(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
            data = Uri.fromParts("package", fragment.requireContext().packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(this)
        }
    }
}
