/*
 * Holds the camera provider LiveData across view recreation; it stays null until
 * CameraInitCallback creates and fills it.
 */
package app.scanqr

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class CameraProviderViewModel(
    application: Application
) : AndroidViewModel(application) {
    var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null
}
