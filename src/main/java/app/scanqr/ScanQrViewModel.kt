/*
 * Defines what the QR scanning screen needs from its view model. The screen observes the LiveData
 * streams for scan progress, torch, toast, loading and orders, and calls the abstract methods as
 * lifecycle and scan events happen. A scanned code may be rejected until a new scan is allowed
 * again.
 */
package app.scanqr

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import com.telvinor.delivered4all.model.order.domain.Order

abstract class ScanQrViewModel(coroutineContextProvider: CoroutineContextProvider) :
  BaseViewModel(coroutineContextProvider) {
  /**
   * Carries an order that should be claimed at once rather than first loaded as an order detail.
   */
  abstract val scannedOrder: LiveData<CybeToData?>
  abstract val torchEnabled: LiveData<Boolean?>
  abstract val toastVisible: LiveData<Boolean?>
  abstract val loading: LiveData<Boolean?>
  abstract val cameraPermissionCheck: LiveData<Boolean?>
  abstract val state: LiveData<ScanState?>
  abstract val cameraStart: LiveData<Boolean?>
  /**
   * Carries an order detail that was fetched for an accepted scan.
   */
  abstract val order: LiveData<Order?>
  abstract fun setCameraActive(active: Boolean)

  abstract fun onScreenResumed()

  abstract fun showLoading()

  // Allow the next scanned QR code to be processed:
  abstract fun allowNextScan()

  // Notification (toast):
  abstract fun setToastVisible(visible: Boolean)

  // Flashlight/Torch:
  abstract fun toggleTorch()

  // Reset cybeToData and flashlight:
  abstract fun resetScan()

  // Handle an order passed in at launch:
  abstract fun onOrderLaunched(cybeToData: CybeToData?)
  abstract fun loadOrderDetail(cybeToData: CybeToData)
  /**
   * A null or blank code is accepted and ignored.
   */
  abstract fun onQrCodeScanned(qrCode: String?)
  abstract fun disableTorch()
}
