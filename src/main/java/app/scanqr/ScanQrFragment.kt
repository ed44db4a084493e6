/*
 * Hosts the QR scanner screen: it inflates and checks its layout, connects view-model LiveData to
 * the callback classes, and keeps the camera objects those callbacks share as public mutable
 * fields. Control passes from the permission check through CameraPermissionCallback, and from
 * cameraStart through CameraInitCallback, to CameraBindingCallback, which fills cameraProvider,
 * preview, imageAnalysis, cameraController and barcodeScanner. scanQrViewModel must be fetched in
 * onViewCreated before any callback or permission result runs, and binding is valid only between
 * createView and onDestroyView.
 */
package app.scanqr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.obnonix.CybeToTab
import app.obnonix.CybeToViewModel
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import app.scanner.RippleAnimator
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics.GraphicOverlay
import kotlin.math.min
import ui.binding2.QrScanBinding

class ScanQrFragment : CybeToTab() {
    override val titleResId = R.string.add_order_tab_scan_qr

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var scanQrViewModel: ScanQrViewModel

    /**
     * Looks up each required child in turn and records the ID being checked in missingId, so the
     * failure message names the first absent view; if the flash toggle is missing, for example,
     * missingId holds R.id.flash_toggle and the exception reports that resource name.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_exp_scan_qr, container, false)
        var missingId = R.id.camera_preview_graphic_overlay
        val overlay: GraphicOverlay? = ViewBindings.findChildViewById(view, R.id.camera_preview_graphic_overlay)
        if (overlay != null) {
            missingId = R.id.camera_settings_button
            val cameraSettingsButton: Button? = ViewBindings.findChildViewById(view, R.id.camera_settings_button)
            if (cameraSettingsButton != null) {
                missingId = R.id.flash_toggle
                val flashToggle: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.flash_toggle)
                if (flashToggle != null) {
                    missingId = R.id.main_content
                    val mainContent: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.main_content)
                    if (mainContent != null) {
                        missingId = R.id.no_camera_permission_content
                        val noCameraPermissionContent: ConstraintLayout? =
                            ViewBindings.findChildViewById(view, R.id.no_camera_permission_content)
                        if (noCameraPermissionContent != null) {
                            missingId = R.id.permission_message
                            val permissionMessage: AppCompatTextView? =
                                ViewBindings.findChildViewById(view, R.id.permission_message)
                            if (permissionMessage != null) {
                                missingId = R.id.permission_title
                                val permissionTitle: AppCompatTextView? =
                                    ViewBindings.findChildViewById(view, R.id.permission_title)
                                if (permissionTitle != null) {
                                    missingId = R.id.preview_view
                                    val previewView: PreviewView? = ViewBindings.findChildViewById(view, R.id.preview_view)
                                    if (previewView != null) {
                                        // The inflated root is taken to be a ConstraintLayout; any
                                        // other root type throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        _binding = QrScanBinding(
                                            root,
                                            overlay,
                                            cameraSettingsButton,
                                            flashToggle,
                                            mainContent,
                                            noCameraPermissionContent,
                                            permissionMessage,
                                            permissionTitle,
                                            previewView
                                        )

                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to the activity, so other fragments of that activity share
        // them; viewModelFactory must be set before this runs or the lateinit access throws.
        scanQrViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ScanQrViewModel::class.java)
        val appViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CybeToViewModel::class.java)

        binding.captureButton.setOnClickListener(ButtonClickListener(this, 4))
        binding.hintText.setOnClickListener(ActionClickListener(this, 2))

        binding.overlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The listener keeps the overlay square after each size change.
        binding.overlay.addOnLayoutChangeListener(layoutChangeListener)

        graphicOverlay = binding.overlay
        overlayHelper = RippleAnimator(graphicOverlay!!)

        // Each observer is tied to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed and are registered again for a new view.
        scanQrViewModel.cameraPermissionCheck.observe(viewLifecycleOwner, FunctionObserver(CameraPermissionCallback(this)))
        scanQrViewModel.state.observe(viewLifecycleOwner, FunctionObserver(ViewStateCallback(this)))
        scanQrViewModel.cameraStart.observe(viewLifecycleOwner, FunctionObserver(CameraInitCallback(this)))
        // The loading LiveData drives OpenSettingsCallback, which opens app settings for any
        // value.
        scanQrViewModel.loading.observe(viewLifecycleOwner, FunctionObserver(OpenSettingsCallback(this)))
        scanQrViewModel.torchEnabled.observe(viewLifecycleOwner, FunctionObserver(TorchToggleCallback(this)))
        scanQrViewModel.toastVisible.observe(viewLifecycleOwner, FunctionObserver(FlashVisibilityCallback(this)))
        scanQrViewModel.messages.observe(viewLifecycleOwner, FunctionObserver(ShowNotificationRef(this@ScanQrFragment)))
    }

    /**
     * Property initializers run at construction, so the launcher is registered before the fragment
     * reaches the created state, as registerForActivityResult requires; the result only forwards
     * the grant to the view model.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted ->
            scanQrViewModel.setCameraActive(isGranted)
        }

    /**
     * These are written by CameraInitCallback and CameraBindingCallback and stay null until a
     * provider has been delivered and bound.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var imageAnalysis: ImageAnalysis? = null

    // CameraSelector.LENS_FACING_BACK
    var cameraLensFacing = 1
    var cameraSelector: CameraSelector? = null
    /**
     * Stays null until a bind succeeds, and TorchToggleCallback does nothing while it is null.
     */
    var cameraController: CameraControl? = null

    private var graphicOverlay: GraphicOverlay? = null
    private var overlayHelper: RippleAnimator? = null
    var barcodeScanner: BarcodeScanner? = null

    /**
     * Held only in this fragment instance and not saved, so a recreated fragment can prompt again.
     */
    var permissionRequested = false

    private var _binding: QrScanBinding? = null
    /**
     * Throws if read outside the window from createView to onDestroyView.
     */
    val binding: QrScanBinding
        get() = _binding!!

    override fun onPause() {
        scanQrViewModel.resetScan()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanQrViewModel.onScreenResumed()
    }

    override fun onDestroyView() {
        scanQrViewModel.disableTorch()
        super.onDestroyView()
        // The scanner is closed and the binding cleared, but cameraProvider, preview and
        // imageAnalysis are kept; CameraBindingCallback unbinds the last two on its next emission.
        barcodeScanner?.close()
        _binding = null
    }

    private val layoutChangeListener =
        View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                return@OnLayoutChangeListener
            }

            if (graphicOverlay != null) {
                // For bounds 1080 wide and 1600 tall, minSize is 1080, so the overlay is resized
                // to a 1080 by 1080 square.
                val minSize = min(right - left, bottom - top)
                // The cast is to the base ViewGroup.LayoutParams, so it holds for any parent type.
                val params = view.layoutParams as LayoutParams
                params.width = minSize
                params.height = minSize
                view.layoutParams = params
            }
        }

    /**
     * Adapts a plain function to a LiveData [Observer].
     */
    class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T?> {
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: T?) {
            // The cast to T is unchecked, so a null emission passes straight into the wrapped
            // function.
            function(value as T)
        }

        /**
         * Two wrappers around the same function instance compare equal and share a hash code.
         */
        override fun equals(other: Any?): Boolean =
            other is FunctionObserver<*> && function == other.function

        override fun hashCode(): Int = function.hashCode()
    }

    companion object {
        @JvmField val TAG: String = ScanQrFragment::class.java.simpleName
    }
}
