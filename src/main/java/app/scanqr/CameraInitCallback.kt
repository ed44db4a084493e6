/*
 * Once the camera start flag turns true, builds the selector from the fragment's lens facing. It
 * then takes the provider LiveData held by a fragment-scoped CameraProviderViewModel, and creates
 * it and starts the asynchronous provider lookup only the first time. Finally it observes that
 * LiveData with CameraBindingCallback, so binding runs whenever the provider is delivered, or
 * delivered again to a new view lifecycle.
 */
package app.scanqr

import android.app.Application
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

/**
 * Selects the camera and starts observing the camera provider.
 */
class CameraInitCallback(
    private val fragment: ScanQrFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val requestedLensFacing = fragment.cameraLensFacing
            fragment.cameraSelector = CameraSelector.Builder()
                .requireLensFacing(requestedLensFacing)
                .build()

            val application = fragment.requireActivity().application

            val castedFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            val viewModel = ViewModelProvider(fragment, castedFactory).get(CameraProviderViewModel::class.java)

            var liveData = viewModel.cameraProviderLiveData
            // The LiveData lives in the view model, so a recreated view reuses the existing
            // provider instead of requesting it again.
            if (liveData == null) {
                liveData = MutableLiveData()
                viewModel.cameraProviderLiveData = liveData

                val cameraProviderFuture = ProcessCameraProvider.getInstance(viewModel.getApplication<Application>())
                val providerLiveData = liveData
                val executor = ContextCompat.getMainExecutor(viewModel.getApplication<Application>())
                cameraProviderFuture.addListener({ providerLiveData.value = cameraProviderFuture.get() }, executor)
            }

            val callback = CameraBindingCallback(fragment)
            liveData.observe(fragment.viewLifecycleOwner, ScanQrFragment.FunctionObserver(callback))
        }
    }
}
