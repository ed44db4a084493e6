/*
 * Receives each camera provider emission and rebuilds the scan pipeline: it stores the provider on
 * the fragment, replaces the preview use case, then creates a QR-only scanner and a replacement
 * analysis use case run on one shared background thread. The fragment holds the shared state:
 * preview, imageAnalysis, cameraController and barcodeScanner are read and overwritten here, and
 * cameraSelector must already be set by CameraInitCallback. Each analysed frame goes through the
 * scanner, and its results go through BarcodesCallback to the view model.
 */
package app.scanqr

import android.util.Log
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors

/**
 * Binds the preview and the QR code analysis to the fragment's lifecycle
 * once the camera provider is available.
 */
class CameraBindingCallback(
    private val fragment: ScanQrFragment
) : (ProcessCameraProvider?) -> Unit {
    private companion object {
        // Shared by every binding so repeated emissions and recreated views reuse one thread.
        val analysisExecutor by lazy { Executors.newSingleThreadExecutor() }
    }

    @OptIn(ExperimentalGetImage::class)
    override fun invoke(cameraX: ProcessCameraProvider?) {

        // A null provider is still stored, and the scanner below is created even then; only the
        // binding steps need a provider.
        fragment.cameraProvider = cameraX
        if (cameraX != null) {
            // Unbinding the earlier preview first keeps repeated emissions from stacking preview
            // use cases on the same lifecycle.
            val previousPreview = fragment.preview
            if (previousPreview != null) cameraX.unbind(previousPreview)

            val currentPreview = Preview.Builder().build()

            fragment.preview = currentPreview
            currentPreview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)

            try {
                // The double-bang throws if cameraSelector is unset; a bind failure is only
                // logged, which leaves cameraController at its previous value.
                val camera = cameraX.bindToLifecycle(fragment, fragment.cameraSelector!!, currentPreview)
                fragment.cameraController = camera.cameraControl
                // Whether the bound camera has a flash decides, through toastVisible, whether the
                // hint text is shown.
                fragment.scanQrViewModel.setToastVisible(camera.cameraInfo.hasFlashUnit())
            } catch (illegalStateException: IllegalStateException) {
                Log.e(ScanQrFragment.TAG, illegalStateException.message ?: "IllegalStateException")
            } catch (illegalArgumentException: IllegalArgumentException) {
                Log.e(ScanQrFragment.TAG, illegalArgumentException.message ?: "IllegalArgumentException")
            }
        }

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        fragment.barcodeScanner = BarcodeScanning.getClient(options)

        val previousAnalysis = fragment.imageAnalysis

        if (cameraX != null) {
            if (previousAnalysis != null) cameraX.unbind(previousAnalysis)

            val useCase = ImageAnalysis.Builder().build()
            fragment.imageAnalysis = useCase

            val executor = analysisExecutor

            val callback = BarcodesCallback(fragment)

            val imageAnalyzer = ImageAnalysis.Analyzer { imageProxy ->
                val mediaImage = imageProxy.image
                if (mediaImage != null) {
                    val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                    // The proxy is closed in the complete listener, whether or not scanning
                    // succeeded, which releases the frame so the analysis use case can deliver the
                    // next one.
                    fragment.barcodeScanner!!.process(inputImage)
                        .addOnSuccessListener { barcodes -> callback(barcodes) }
                        .addOnCompleteListener { imageProxy.close() }
                } else {
                    imageProxy.close()
                }
            }

            fragment.imageAnalysis?.setAnalyzer(executor, imageAnalyzer)

            try {
                cameraX.bindToLifecycle(fragment, fragment.cameraSelector!!, useCase)
            } catch (illegalStateException: IllegalStateException) {
                Log.e(ScanQrFragment.TAG, illegalStateException.message ?: "IllegalStateException")
            } catch (illegalArgumentException: IllegalArgumentException) {
                Log.e(ScanQrFragment.TAG, illegalArgumentException.message ?: "IllegalArgumentException")
            }
        }
    }
}
