package com.telvinor.delivered4all.commons.permissions.pridavan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.commons.BaseFragment
import consent.ConsentViewModel
import designtokens.ThemeContainer
import javax.inject.Inject
import pridavan.ConsentScreen

/**
 * Analytics consent, the first screen of the permission flow. Accepting or declining is handled by
 * the activity that observes ConsentViewModel.
 */
class PridaVanFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ConsentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the activity, whose observers move the flow on.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ConsentViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ThemeContainer.ThemedContent {
                    ConsentScreen(viewModel)
                }
            }
        }.also { rootView = it }
    }
}
