/*
 * Builds the name step of registration. createView checks that five required views exist, wraps
 * them in a binding and takes a view model shared with the host activity. onViewCreated wires the
 * name fields and the next button to that view model and fills the fields from it, while two
 * LiveData streams drive the button and progress state. onResume records the screen and puts the
 * keyboard on the first empty name field.
 */
package com.telvinor.delivered4all.auth.ui.registration.namesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import bindings.NameSetupBinding
import event.FunctionObserver
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.delivered4all.R
import app.auth.namesetup.ButtonEnabledCallback
import app.auth.namesetup.FirstNameTextWatcher
import app.auth.namesetup.LastNameTextWatcher
import app.auth.namesetup.NameSetupViewModelBase
import app.auth.namesetup.ProgressVisibilityCallback
import app.register.RegisterFragment
import strings.TextUtils2
import views.ViewFinder

class NameSetupFragment : RegisterFragment<NameSetupViewModelBase>() {

    /**
     * Null whenever no view exists; the binding!! accesses below rely on running only between
     * createView and onDestroyView.
     */
    var binding: NameSetupBinding? = null

    override val layoutId: Int
        get() = R.layout.fragment_name_setup

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val itemView = inflater.inflate(R.layout.fragment_name_setup, container, false)

        // Each required view is looked up by ID, and a missing one fails at once with the resource
        // name in the message instead of causing a later null access.
        val firstName = ViewFinder.findChildViewById<TakeawayEditText>(itemView, R.id.first_name)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.first_name))
        val lastName = ViewFinder.findChildViewById<TakeawayEditText>(itemView, R.id.last_name)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.last_name))
        val nextButton = ViewFinder.findChildViewById<Button>(itemView, R.id.next_button)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.next_button))
        val registerProgress = ViewFinder.findChildViewById<ProgressBar>(itemView, R.id.register_progress)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.register_progress))
        val title = ViewFinder.findChildViewById<AppCompatTextView>(itemView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.title))

        // The cast requires the layout root to be a ScrollView; any other root throws
        // ClassCastException.
        binding = NameSetupBinding(
            itemView as ScrollView,
            firstName,
            lastName,
            nextButton,
            registerProgress,
            title
        )

        // Scoping to the activity lets the entered names outlive this view and be shared with
        // other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(NameSetupViewModelBase::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment itself may
        // live on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()

        // Show keyboard on startup
        if (TextUtils2.isBlank(viewModel.getFirstName())) {
            binding!!.firstName.showKeyboardDelayed()
        } else if (TextUtils2.isBlank(viewModel.getLastName())) {
            binding!!.lastName.showKeyboardDelayed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.nextButton.setOnClickListener { viewModel.submitSignUp() }
        binding!!.firstName.setTextChangedListener(FirstNameTextWatcher(this))
        binding!!.lastName.setTextChangedListener(LastNameTextWatcher(this))

        binding!!.firstName.setText(viewModel.getFirstName())
        binding!!.lastName.setText(viewModel.getLastName())

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so these
        // callbacks never run after binding is cleared.
        viewModel.getCanProceedLiveData().observe(viewLifecycleOwner, FunctionObserver(ButtonEnabledCallback(this)))
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner, FunctionObserver(ProgressVisibilityCallback(this)))
    }

}
