/*
 * Shows the hint text when the value is true and removes it from layout otherwise.
 */
package app.scanqr

import android.view.View

class FlashVisibilityCallback(
    private val fragment: ScanQrFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.binding.hintText.visibility = if (result) View.VISIBLE else View.GONE
    }
}
