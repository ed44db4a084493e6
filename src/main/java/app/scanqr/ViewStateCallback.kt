/*
 * Shows the top panel only while scanning and the bottom panel only when stopped; any other state
 * hides both.
 */
package app.scanqr

import android.view.View

class ViewStateCallback(
    private val fragment: ScanQrFragment
) : (ScanState) -> Unit {
    override fun invoke(result: ScanState) {
        fragment.binding.apply {
            topPanel.visibility = if (result == ScanState.ScanningState) View.VISIBLE else View.GONE
            bottomPanel.visibility = if (result == ScanState.StoppedState) View.VISIBLE else View.GONE
        }
    }
}
