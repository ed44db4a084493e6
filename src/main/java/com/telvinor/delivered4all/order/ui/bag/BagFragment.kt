/*
 * Shows the bag screen as Compose content driven by a BagViewModel taken from the activity's
 * ViewModelProvider, and turns its messages into notifications. onCreateView assigns the lateinit
 * view model, and the broadcast receiver and the pause/resume hooks all rely on that assignment.
 * The receiver is registered in onResume and unregistered in onPause, so it only gets
 * KEY_UPDATE_BAG_SCREEN broadcasts while the fragment is resumed.
 */
package com.telvinor.delivered4all.order.ui.bag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bag.BagViewModel
import bag.bagScreen
import app.commons.BaseFragment
import designtokens.ThemeContainer
import javax.inject.Inject

internal class BagFragment : BaseFragment() {

    companion object {
        /**
         * Action string of the local broadcast; the same value builds the IntentFilter and is
         * checked again in onReceive.
         */
        const val KEY_UPDATE_BAG_SCREEN = "KEY_UPDATE_BAG_SCREEN"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Refreshes the bag when another screen broadcasts an update request
    private val bagReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == KEY_UPDATE_BAG_SCREEN) {
                bagViewModel.setShowOptimizerBanner(true)
            }
        }
    }

    lateinit var bagViewModel: BagViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Activity scope means every fragment of this activity asking for BagViewModel gets this
        // same instance.
        bagViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[BagViewModel::class.java]
        (activity as AppCompatActivity).supportActionBar?.hide()
        bagViewModel.messages.observe(viewLifecycleOwner) { showNotification(it) }
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ThemeContainer.Content {
                    bagScreen(bagViewModel)
                }
            }
        }
    }

    override fun onPause() {
        // The receiver is removed before super.onPause, mirroring its registration after
        // super.onResume.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(bagReceiver)
        bagViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(KEY_UPDATE_BAG_SCREEN)
        activity?.let { LocalBroadcastManager.getInstance(it).registerReceiver(bagReceiver, filter) }
        bagViewModel.onResume()
    }
}
