/*
 * Turns the torch and the hint's selected state on or off, but only after a camera control exists.
 */
package app.scanqr

class TorchToggleCallback(
    private val fragment: ScanQrFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (fragment.cameraController != null) {
            fragment.binding.hintText.isSelected = result
            fragment.cameraController!!.enableTorch(result)
        }
    }
}
