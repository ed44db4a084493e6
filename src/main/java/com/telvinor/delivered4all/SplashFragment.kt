/*
 * Decides where the app goes after launch. It gets the activity-scoped ConsentViewModel and checks
 * whether the permission flow is needed. If it is, it inflates the permission navigation graph,
 * picks that graph's start destination from the consent and rationale checks, and installs it on
 * the nav controller. Otherwise it navigates to the cybeTo screen. viewModelFactory must be
 * injected before onCreateView runs, and a failure on the cybeTo path is reported to Crashlytics
 * with the current fragment stack rather than thrown.
 */
package com.telvinor.delivered4all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.commons.BaseFragment
import consent.ConsentViewModel
import javax.inject.Inject

class SplashFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_guest_landing

    lateinit var viewModel: ConsentViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Inflates the navigator layout without a parent, so the parent argument is unused; the cast
     * throws ClassCastException if the layout's root is not a ConstraintLayout.
     */
    fun inflateView(inflater: LayoutInflater, parent: ViewGroup?): View =
        (inflater.inflate(R.layout.fragment_navigator, null, false)
            ?: throw NullPointerException("rootView")) as ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appContext = requireActivity()
        // Scoping the provider to the activity means fragments of the same activity using this
        // factory get the same ConsentViewModel instance.
        viewModel = ViewModelProvider(appContext, viewModelFactory)[ConsentViewModel::class.java]
        val context = requireContext()
        if (viewModel.shouldShowPermissionFlow(context)) {
            val navHostController = findNavController()
            val navGraph = navHostController.navInflater.inflate(R.navigation.nav_graph_permission)
            // Branches are tested in order, so consent takes priority over both rationale checks;
            // if none matches, the graph keeps the start destination declared in its resource.
            when {
                viewModel.hasConsent() -> {
                    navGraph.setStartDestination(R.id.pridaVanFragment)
                }

                viewModel.shouldShowNotificationRationale(requireContext()) -> {
                    navGraph.setStartDestination(R.id.notificationConsentFragment)
                }

                viewModel.shouldShowLocationRationale(requireContext()) -> {
                    navGraph.setStartDestination(R.id.velveFenFragment)
                }
            }

            // Assigning the graph replaces the controller's current graph and navigates to the
            // chosen start destination.
            navHostController.graph = navGraph
        } else cybeToFlow()

        // The inflated view is stored in rootView before being returned.
        return inflateView(inflater, parent).also { rootView = it }
    }

    private fun cybeToFlow() {
        return try {
            findNavController().navigate(R.id.action_splashFragment_to_cybeToFragment)
            // Runs only if the navigate call above did not throw, and moves the current graph's
            // start destination to the cybeTo screen.
            findNavController().graph.setStartDestination(R.id.cybeToFragment)
        } catch (e: Exception) {
            // Builds the Crashlytics key from the simple class names of the parent manager's
            // fragments, e.g. two fragments A and B give "A,B".
            val fragments = arrayListOf<String>()
            parentFragmentManager.fragments.forEach {
                fragments += listOf(it::class.java.simpleName)
            }
            Firebase.crashlytics.setCustomKey("Fragment stack", fragments.joinToString(","))
            Firebase.crashlytics.recordException(e)
        }
    }
}
