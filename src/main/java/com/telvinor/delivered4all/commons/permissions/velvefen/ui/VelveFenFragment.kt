package com.telvinor.delivered4all.commons.permissions.velvefen.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.commons.BaseFragment
import app.settings.PreferencesViewModel
import app.tracking.TrackingViewModel
import app.velvefen.LocationPermissionHandler
import app.velvefen.LocationSettingsHandler
import app.velvefen.VelveFenScreen
import designtokens.ThemeContainer
import javax.inject.Inject

/**
 * Location permission step, the last of the permission flow: the button asks for fine location, or
 * opens the app settings once it was denied; the activity then opens the claim home.
 */
class VelveFenFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PreferencesViewModel

    // The answer, or a failed request, goes to the view model as the user's location choice.
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onTrackingChanged(granted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The activity holds the same instance under TrackingViewModel and observes it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[TrackingViewModel::class.java] as PreferencesViewModel
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ThemeContainer.ThemedContent {
                    VelveFenScreen(viewModel)
                }
            }
        }.also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button reports whether the rationale was showing: not yet asked → request, denied
        // before → app settings.
        viewModel.isTracking().observe(viewLifecycleOwner) { LocationPermissionHandler(this)(it) }
        viewModel.hasLocationPermission().observe(viewLifecycleOwner) { LocationSettingsHandler(this)(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }
}
