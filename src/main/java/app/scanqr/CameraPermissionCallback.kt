/*
 * When a permission check is requested, launches the camera permission prompt at most once per
 * fragment instance; if the permission is already held, it unregisters the launcher and marks the
 * camera active.
 */
package app.scanqr

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Requests the camera permission once, or activates the camera when it is already granted.
 */
class CameraPermissionCallback(
    private val fragment: ScanQrFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val context = fragment.requireContext()
            val isPermissionGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            // When the permission is missing and a request was already made, neither branch runs
            // and nothing happens.
            if (!isPermissionGranted && !fragment.permissionRequested) {
                fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                fragment.permissionRequested = true
            } else if (isPermissionGranted) {
                fragment.cameraPermissionLauncher.unregister()
                fragment.scanQrViewModel.setCameraActive(true)
            }
        }
    }
}
