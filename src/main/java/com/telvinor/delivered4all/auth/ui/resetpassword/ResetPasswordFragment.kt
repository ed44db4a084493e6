/*
 * Drives a password reset screen whose values, errors and loading state live in a
 * ResetPasswordViewModel shared at activity scope. The fragment inflates its binding in
 * createView, then onViewCreated writes stored view model values into three input fields, attaches
 * text watchers and a button listener, and observes LiveData to update error states, enabled
 * flags, the requirements list and the progress view. onResume puts keyboard focus on the first
 * field still empty, and onDetach clears view model errors.
 */
package com.telvinor.delivered4all.auth.ui.resetpassword

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.telvinor.delivered4all.R
import app.commons.BaseFragment
import com.telvinor.delivered4all.databinding.FragmentResetPasswordBinding
import app.listeners.ButtonClickListener
import app.resetpassword.ConfirmPasswordTextWatcher
import app.resetpassword.NewPasswordTextWatcher
import app.resetpassword.ResetPasswordViewModel
import app.resetpassword.VerificationCodeTextWatcher

class ResetPasswordFragment : BaseFragment() {

    /* ktlint-disable no-multi-spaces */
    override val layoutId              : Int = R.layout.fragment_reset_password
    lateinit var viewModelFactory      : ViewModelProvider.Factory
    lateinit var viewModel             : ResetPasswordViewModel
    /* ktlint-enable no-multi-spaces */

    private var binding: FragmentResetPasswordBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        // Scoped to the activity rather than the fragment, so the same instance and its state
        // survive view recreation and are shared with other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ResetPasswordViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any binding!! reached after this point
        // throws.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The activity-scoped view model outlives this fragment, so errors set here would
        // otherwise still be present when it is read again.
        viewModel.clearErrors()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackResetPassword()

        if (viewModel.isValid()) binding!!.resetPassword.showKeyboardDelayed()
        else if (viewModel.title.isNullOrBlank()) binding!!.verificationCode.showKeyboardDelayed()
        else if (viewModel.subtitle.isNullOrBlank()) binding!!.resetPassword.showKeyboardDelayed()
        else if (viewModel.buttonText.isNullOrBlank()) binding!!.resetPasswordConfirmation.showKeyboardDelayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // show only toolbar title
        (activity as AppCompatActivity).supportActionBar?.let {
            it.title = getString(R.string.reset_password)
            requireActivity().findViewById<View>(R.id.toolbar_logo).visibility = View.GONE
        }

        val emailSentTo = arguments?.getString("emailAddress")
        if (emailSentTo != null) {
            // show email address to which the verification code was sent
            val text = getString(R.string.reset_password_email_has_been_sent)
            val formattedMessage = getString(R.string.reset_password_email_has_been_sent, emailSentTo)
            val styledMessage = SpannableString(formattedMessage)
            // Text before the placeholder is unchanged by formatting, so its index in the raw
            // template also marks where the address starts. For example, "Sent to %s." gives 8,
            // and a 5-character address is bolded from 8 to 13.
            val emailAddressSpanStartingPosition = text.indexOf("%s")

            styledMessage.setSpan(
                StyleSpan(Typeface.BOLD),
                emailAddressSpanStartingPosition,
                emailAddressSpanStartingPosition + emailSentTo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding!!.forgotSentMessage.text = styledMessage
            viewModel.setCode(emailSentTo)
        }

        // Runs before the observers below are attached, and LiveData hands its latest value to a
        // new observer, so the result appears on first display.
        viewModel.validate()

        // fails early if the view binding is gone
        binding!!

        binding!!.resetPassword.setTextChangedListener(VerificationCodeTextWatcher(this))
        binding!!.resetPasswordConfirmation.setTextChangedListener(NewPasswordTextWatcher(this))
        binding!!.verificationCode.setTextChangedListener(ConfirmPasswordTextWatcher(this))
        binding!!.resetPasswordButton.setOnClickListener(ButtonClickListener(this, 2))

        viewModel.subtitle?.let { binding!!.resetPassword.setText(it) }
        viewModel.buttonText?.let { binding!!.resetPasswordConfirmation.setText(it) }
        viewModel.title?.let { binding!!.verificationCode.setText(it) }

        viewModel.passwordError.observe(viewLifecycleOwner) {
            binding!!.resetPassword.applyErrorState(it)
        }

        viewModel.codeError.observe(viewLifecycleOwner) {
            binding!!.resetPasswordConfirmation.applyErrorState(it)
        }

        viewModel.items.observe(viewLifecycleOwner) {
            binding!!.passwordRequirements.updateRequirements(it)
        }

        viewModel.dialogError.observe(viewLifecycleOwner) {
            binding!!.verificationCode.applyErrorState(it)
        }

        // The three fields are enabled while the value is true and disabled while it is false.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding!!.verificationCode.apply { isEnabled = it }
            binding!!.resetPassword.apply { isEnabled = it }
            binding!!.resetPasswordConfirmation.apply { isEnabled = it }
        }

        viewModel.isVisible.observe(viewLifecycleOwner) {
            binding!!.resetPasswordButton.isEnabled = it
        }

        // The progress view is shown only while the value is true.
        viewModel.isSuccessful.observe(viewLifecycleOwner) {
            binding!!.verifyProgress.isVisible = it
        }

        viewModel.messages.observe(viewLifecycleOwner) {
            showNotification(it)
        }
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }
}
