/*
 * Shows a guest introduction card and closes itself when the shared landing view model signals it.
 * createView builds the CardBinding from five child views looked up in a fixed order, and throws
 * if any view is absent. onViewCreated hides the action bar, gets the activity-scoped
 * LandingViewModel, attaches click handlers through the binding, and observes guestLoading to
 * leave the screen through a back press. onResume reports each display of the screen to the view
 * model, which relies on onViewCreated having set viewModel first, as the usual lifecycle order
 * guarantees.
 */
package com.telvinor.delivered4all.order.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.click.ViewClickHandler
import com.telvinor.delivered4all.R
import app.commons.BaseFragment
import emailsetup.EmailSetupClickHandler
import app.ui.binding.CardBinding
import javax.inject.Inject
import landing.LandingViewModel
import observer.ActionObserver

/* Fragment for guest onboarding.
 * It serves several purposes:
 *
 *   1. Show introduction for Guest users about what you can with login
 *   2. Automatically disappear when the view model reports it
 */
class GuestLandingFragment : BaseFragment() {

    /**
     * Names the same layout that createView inflates itself.
     */
    override val layoutId get() = R.layout.fragment_guest_landing

    // ---------------------------------------------------------------------------------
    // region Class constants
    // ---------------------------------------------------------------------------------

    companion object {
        const val INITIAL_VALUE = 0
    }

    // ---------------------------------------------------------------------------------
    // region Injected dependencies
    // ---------------------------------------------------------------------------------

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // ---------------------------------------------------------------------------------
    // region Lateinit vars
    // ---------------------------------------------------------------------------------

    lateinit var viewModel: LandingViewModel
    private lateinit var binding: CardBinding

    // ---------------------------------------------------------------------------------
    // region Lifecycle methods
    // ---------------------------------------------------------------------------------

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container is used only for layout parameters.
        val root: View = inflater.inflate(R.layout.fragment_guest_landing, container, false)

        // Bind the child views, keeping the id of the first missing one for the error
        var missingId = R.id.close_button
        val closeButton: AppCompatImageButton? = ViewBindings.findChildViewById(root, R.id.close_button)
        if (closeButton != null) {
            // missingId advances just before each lookup, so if description is absent the
            // exception names description rather than close_button.
            missingId = R.id.description
            val description: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.description)
            if (description != null) {
                missingId = R.id.image_heart
                val imageHeart: AppCompatImageView? = ViewBindings.findChildViewById(root, R.id.image_heart)
                if (imageHeart != null) {
                    missingId = R.id.login_button
                    val loginButton: AppCompatButton? = ViewBindings.findChildViewById(root, R.id.login_button)
                    if (loginButton != null) {
                        missingId = R.id.title
                        val title: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.title)
                        if (title != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            binding = CardBinding(
                                root as ConstraintLayout,
                                closeButton,
                                description,
                                imageHeart,
                                loginButton,
                                title
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message points
        // at the missing view by name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // viewModel is a lateinit set in onViewCreated, which always runs before onResume for the
        // same view.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not an AppCompatActivity; the safe call skips hiding when
        // the activity has no support action bar.
        val oldActionBar = (activity as AppCompatActivity).supportActionBar
        oldActionBar?.hide()

        // Scoping to the activity gives every caller in that activity the same LandingViewModel
        // instance, so guestLoading events raised elsewhere reach this fragment.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(LandingViewModel::class.java)

        // Listeners are attached here because binding is assigned in createView, which runs before
        // onViewCreated.
        binding.button.setOnClickListener(ViewClickHandler(this, 2))

        binding.imageButton.setOnClickListener(EmailSetupClickHandler(this, 4))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
        // activity is null once detached, so no back press happens then.
        viewModel.guestLoading.observe(
            viewLifecycleOwner,
            ActionObserver {
                // Leave current fragment
                activity?.onBackPressed()
            }
        )
    }
}
