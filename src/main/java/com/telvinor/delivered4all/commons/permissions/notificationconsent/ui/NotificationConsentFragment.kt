package com.telvinor.delivered4all.commons.permissions.notificationconsent.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import app.commons.BaseFragment
import app.preferences.NotificationPermissionViewModel
import com.telvinor.delivered4all.R
import javax.inject.Inject

/**
 * Notification permission step of the permission flow: asks for POST_NOTIFICATIONS and reports the
 * answer; the activity then moves on to the location step.
 */
class NotificationConsentFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: NotificationPermissionViewModel

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onPermissionsChanged(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled(), granted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[NotificationPermissionViewModel::class.java]
        // Once the screen is reported shown, the system asks for the permission.
        viewModel.isTracking().observe(viewLifecycleOwner) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (savedInstanceState == null) viewModel.setTracking(true)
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
