/*
 * Turns scanned QR codes, or an order passed in at launch, into order requests. Each scan goes
 * through handleScannedOrder. In auto-claim mode it is sent straight to scannedOrder. Otherwise
 * loadOrderDetail fetches the order and either posts it to order or posts a message through the
 * base class's messages. The resumeAllowed flag lets only one scan through at a time. It is
 * cleared when a scan is accepted and set again by setCameraActive(true), allowNextScan, or one
 * second after a rejected lookup. selectedOrder is shared by launch handling, screen tracking and
 * resetScan.
 */
package app.scanqr

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsScreen
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.claim.config.ClaimMode
import app.tormelio.CybeToRepository
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.UiMessage as NotificationType
import app.commons.SingleLiveEvent
import app.common.toErrorState
import app.courier2.Result
import app.di.AnalyticsHelper
import app.order2.AssignmentFailure
import app.order2.DeliveryStatus
import app.remoteconfig.AppConfig
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanQrViewModelImpl(
  coroutineContextProvider: CoroutineContextProvider,
  private val orderRepository: CybeToRepository,
  private val analytics: AnalyticsHelper,
  private val remoteConfig: AppConfig
) : ScanQrViewModel(coroutineContextProvider) {

  private val loadingData = SingleLiveEvent<Boolean?>()
  /**
   * Starts as IdleState until setCameraActive is first called.
   */
  private val stateData = MutableLiveData<ScanState?>(ScanState.IdleState)
  private val scannedOrderData = SingleLiveEvent<CybeToData?>()
  private val toastData = MutableLiveData<Boolean?>()
  /**
   * Gate for onQrCodeScanned: while false, every scanned code is dropped.
   */
  private var resumeAllowed = true
  /**
   * Set only by onOrderLaunched and cleared by resetScan; while set, the ADD_ORDER_QR screen is
   * not tracked.
   */
  private var selectedOrder: CybeToData? = null
  private val orderData = SingleLiveEvent<Order?>()

  override val torchEnabled = SingleLiveEvent<Boolean?>()
  override val cameraPermissionCheck = SingleLiveEvent<Boolean?>()
  override val cameraStart = SingleLiveEvent<Boolean?>()

  override val scannedOrder: LiveData<CybeToData?>
    get() = scannedOrderData

  override val toastVisible: LiveData<Boolean?>
    get() = toastData

  override val loading: LiveData<Boolean?>
    get() = loadingData

  override val state: LiveData<ScanState?>
    get() = stateData

  override val order: LiveData<Order?>
    get() = orderData

  override fun onScreenResumed() {
    cameraPermissionCheck.value = true

    // Track the screen after a short delay:
    viewModelScope.launch {
      // The check runs 300 ms later, on the main thread. A resetScan or onOrderLaunched call made
      // during that delay decides whether the screen is tracked.
      delay(300)
      withContext(Dispatchers.Main) {
        // Track the screen only when no order was launched:
        if (selectedOrder == null) {
          analytics.tracker.trackScreen(AnalyticsScreen.ADD_ORDER_QR)
        }
      }
    }
  }

  /**
   * Turning the camera on also reopens the scan gate, so a code that was stuck after a successful
   * lookup can be followed by a new one.
   */
  override fun setCameraActive(active: Boolean) {
    if (active) {
      stateData.value = ScanState.ScanningState
      resumeAllowed = true
      cameraStart.value = true
    } else {
      stateData.value = ScanState.StoppedState
    }
  }

  override fun showLoading() {
    loadingData.value = true
  }

  override fun allowNextScan() {
    resumeAllowed = true
  }

  override fun setToastVisible(visible: Boolean) {
    toastData.value = visible
  }

  override fun toggleTorch() {
    // A torch state that was never set counts as off, so the first toggle turns the torch on.
    val enabled = torchEnabled.value ?: false
    torchEnabled.value = !enabled
  }

  /**
   * Clearing selectedOrder lets the next onScreenResumed track the ADD_ORDER_QR screen again.
   */
  override fun resetScan() {
    selectedOrder = null
    torchEnabled.value = false
  }

  /**
   * A null argument does nothing. Otherwise the order is handled like a scan, but the scan gate is
   * not checked or cleared.
   */
  override fun onOrderLaunched(cybeToData: CybeToData?) {
    cybeToData?.let {
      selectedOrder = it
      handleScannedOrder(it)
      analytics.tracker.trackScreen(AnalyticsScreen.LAUNCH)
      // Joins the environment's group and variant with " - ", for example group "B" and variant
      // "2" give "B - 2".
      var experimentData = analytics.environment.info().group + " - " + analytics.environment.info().variant
      analytics.tracker.trackEvent(
        AnalyticsEvent.QrScanEvent,
        TrackingParameter.OrderId(it.orderId),
        TrackingParameter.QrScanDetail("outside CA"),
        TrackingParameter.ScreenName("launch"),
        TrackingParameter.OrderHash(it.orderHash),
        TrackingParameter.ExperimentDetails(experimentData)
      )
    }
  }

  override fun loadOrderDetail(cybeToData: CybeToData) {
    viewModelScope.launch {
      // Looks the order up by its hash. The order id is used only for messages and failure
      // tracking.
      val result = orderRepository.getOrderDetail(cybeToData.orderHash)
      when (result) {
        is Result.Success -> {
          val order = result.value
          when (order.status) {
            // A delivered order is reported as a failure even though the lookup succeeded.
            // Scanning reopens after one second, so the same code is not reported again at once.
            DeliveryStatus.DELIVERED -> {
              analytics.trackAssignmentFailure(cybeToData, "ORDER_IS_DELIVERED")
              messages.postValue(NotificationType.StringResource(R.string.add_order_notification_already_delivered))
              delay(1000)
              resumeAllowed = true
            }
            else -> orderData.postValue(order)
          }
        }
        is Result.Failure -> {
          val error = result.error
          analytics.trackAssignmentFailure(cybeToData, error.code)
          // Three known failures map to their own messages. Any other failure is turned into an
          // error state from its cause.
          when (error) {
            is AssignmentFailure.AssignedToOtherCourier -> {
              messages.postValue(NotificationType.ResourceWithOrderId(R.string.add_order_notification_already_claimed, cybeToData.orderId))
            }
            is AssignmentFailure.OrderIsDelivered -> {
              messages.postValue(NotificationType.StringResource(R.string.add_order_notification_already_delivered))
            }
            is AssignmentFailure.OrderNotFound -> {
              messages.postValue(NotificationType.StringResource(R.string.order_detail_error))
            }
            else -> {
              messages.postValue(error.cause.toErrorState())
            }
          }
          // Waiting before reopening the gate keeps a code that is still in front of the camera
          // from firing the same error again straight away.
          delay(1000)
          resumeAllowed = true
        }
      }
    }
  }

  override fun onQrCodeScanned(qrCode: String?) {
    // Drops the scan while an earlier one is still being handled.
    if (!resumeAllowed) return
    val orderAdId =
      if (qrCode.isNullOrBlank() || Uri.parse(qrCode).isOpaque) "" else Uri.parse(qrCode).getQueryParameter("ref") ?: ""
    val orderId =
      if (qrCode.isNullOrBlank() || Uri.parse(qrCode).isOpaque) "" else Uri.parse(qrCode).getQueryParameter("id") ?: ""
    // Both the "ref" and "id" parameters must be present and non-blank, or the scan is ignored and
    // the gate stays open.
    if (!orderAdId.isNullOrBlank() && !orderId.isNullOrBlank()) {
      // The "ref" value becomes the order id and the "id" value becomes the order hash.
      val order = CybeToData(
        orderId = orderAdId,
        orderHash = orderId,
        screen = AnalyticsScreen.ADD_ORDER_QR
      )
      // Closed before handling, so codes the camera reads again in the meantime are dropped.
      resumeAllowed = false
      handleScannedOrder(order)

      var experimentData = analytics.environment.info().group + " - " + analytics.environment.info().variant
      analytics.tracker.trackEvent(
        AnalyticsEvent.QrScanEvent,
        TrackingParameter.OrderId(orderAdId),
        TrackingParameter.QrScanDetail("inside CA"),
        TrackingParameter.ScreenName("addorder qr"),
        TrackingParameter.OrderHash(orderId),
        TrackingParameter.ExperimentDetails(experimentData)
      )
    }
  }

  override fun disableTorch() {
    torchEnabled.value = false
  }

  /**
   * The remote config's claim mode picks the path. AutoClaim publishes the order for the screen to
   * claim. Any other mode fetches the order detail first.
   */
  private fun handleScannedOrder(cybeToData: CybeToData) {
    if (remoteConfig.autoClaimMode == ClaimMode.AutoClaim) {
      scannedOrderData.value = cybeToData
    } else {
      loadOrderDetail(cybeToData)
    }
  }
}
