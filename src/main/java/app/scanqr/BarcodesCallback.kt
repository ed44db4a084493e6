package app.scanqr

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Passes the value of every detected barcode to the view model.
 */
class BarcodesCallback(
    private val fragment: ScanQrFragment
) : (List<Barcode>) -> Unit {
    override fun invoke(result: List<Barcode>) {
        result.forEach { barcode ->
            val text: String? = barcode.rawValue
            // rawValue may be null and is passed on as is. A frame with several codes makes one
            // call per code.
            fragment.scanQrViewModel.onQrCodeScanned(text)
        }
    }
}
