/*
 * Shows a password-reset form whose email field, progress bar and send button are bound by hand in
 * createView and driven by a view model shared at activity scope. Each text change is pushed into
 * the view model through setEmail, while observers tied to the view lifecycle feed its
 * notification, form, submit, loading and message state back to the screen. The binding lives from
 * createView to onDestroyView, so every binding!! access must fall in that window.
 */
package com.telvinor.delivered4all.auth.ui.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.click.EmailEnabledObserver
import app.click.EmailErrorObserver
import app.click.ForgotPasswordViewModel
import app.click.NotificationObserver
import app.click.ProgressVisibilityObserver
import app.click.SubmitButtonObserver
import app.click.ViewClickHandler
import app.commons.BaseFragment
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.delivered4all.R
import databinding.OrderPagerBinding
import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    override val layoutId: Int = R.layout.fragment_forgot_password

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: OrderPagerBinding? = null

    /**
     * Lazy and keyed to the activity, so any fragment of that activity asking for this class gets
     * the same instance; viewModelFactory must be injected before the first access.
     */
    val viewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ForgotPasswordViewModel::class.java)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(layoutId, container, false)
        // Binds the inflated layout, failing on the first required view that is missing.
        var missingId = R.id.email
        val email = ViewBindings.findChildViewById<TakeawayEditText>(view, R.id.email)
        if (email != null) {
            missingId = R.id.forgot_progress
            val forgotProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.forgot_progress)
            if (forgotProgress != null) {
                missingId = R.id.send_button
                val sendButton = ViewBindings.findChildViewById<Button>(view, R.id.send_button)
                if (sendButton != null) {
                    // The cast requires the layout's top view to be a ScrollView, otherwise it
                    // throws ClassCastException.
                    binding = OrderPagerBinding(view as ScrollView, email, forgotProgress, sendButton)
                    return binding!!.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops every item put in the menu, including by super, so this screen shows no options;
        // the callback runs only because onViewCreated calls setHasOptionsMenu(true).
        menu.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Cleared before detaching because the activity-scoped view model would otherwise keep the
        // typed address for the next instance.
        viewModel.clearEmail()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
        binding!!.email.showKeyboardDelayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.run {
            title = getString(R.string.forgot_password_header)
            requireActivity().findViewById<View>(R.id.toolbar_logo).visibility = View.GONE
        }

        binding!!.email.setTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setEmail(s.toString())
            }
        })
        val args = arguments
        val emailAddress = args?.getString("emailAddress")
        // A missing or empty argument leaves the view model's current email unchanged.
        if (emailAddress != null && emailAddress.isNotEmpty()) {
            viewModel.setEmail(emailAddress)
        }
        // Runs after the argument is stored, so the field shows the argument rather than an
        // earlier value.
        binding!!.email.setText(viewModel.email)
        // Observers bound to viewLifecycleOwner stop with the view and are added afresh on each
        // onViewCreated.
        viewModel.notification.observe(viewLifecycleOwner, Observer(EmailErrorObserver(this)))
        viewModel.formVisible.observe(viewLifecycleOwner, Observer(EmailEnabledObserver(this)))
        viewModel.submitEnabled.observe(viewLifecycleOwner, Observer(SubmitButtonObserver(this)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(ProgressVisibilityObserver(this)))
        binding!!.sendButton.setOnClickListener(ViewClickHandler(this, 0))
        viewModel.messages.observe(viewLifecycleOwner, Observer(NotificationObserver(this)))
    }
}
