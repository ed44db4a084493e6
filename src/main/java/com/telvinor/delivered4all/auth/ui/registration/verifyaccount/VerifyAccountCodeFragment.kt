/*
 * Shows the account-verification step of registration. It inflates the layout, binds the required
 * child views by hand and wires them to a VerifyAccountViewModel shared with the hosting activity.
 * createView must run before onViewCreated, because it sets both the binding and viewModel, which
 * every later callback dereferences. Values come in from fragment arguments and the code field and
 * go into the view model. Observed LiveData then drive enabled state, progress visibility, error
 * state and the sent-to message, and observers are bound to viewLifecycleOwner so they stop when
 * the view, and with it the binding, is destroyed.
 */
package com.telvinor.delivered4all.auth.ui.registration.verifyaccount

import textstyle.highlightPart
import textstyle.toSpannedText

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.commons.UiMessage
import app.register.RegisterFragment
import viewutil.ChildViews
import verifyaccount.VerifyAccountViewModel

import com.telvinor.android.ui.widget.TakeawayEditText

import com.telvinor.delivered4all.R

import databinding.VerifyAccountCodeBinding

class VerifyAccountCodeFragment : RegisterFragment<VerifyAccountViewModel>() {

    companion object {
        const val OPEN_EMAIL_APP_REQUEST = 0
        const val CLASS_INIT = 0
    }

    /**
     * Hand-built view binding, non-null only between createView and onDestroyView; every binding!!
     * below relies on being called inside that window.
     */
    private var binding: VerifyAccountCodeBinding? = null

    override val layoutId: Int get() = R.layout.fragment_verify_account_code

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Inflated with attachToRoot false, so this method only builds and returns the hierarchy
        // without adding it to parent.
        val view = inflater.inflate(R.layout.fragment_verify_account_code, parent, false)

        // Each required child is looked up in turn; the id being looked up names the missing view on failure
        var missingId = R.id.confirmation_code
        // Lookups nest so the binding is built only once all seven views are found, and the first
        // null falls through to the exception below. For example, if title is absent, missingId
        // was set to R.id.title just before its lookup, so the message names that id.
        val confirmationCode = ChildViews.find(view, R.id.confirmation_code) as TakeawayEditText?
        if (confirmationCode != null) {
            missingId = R.id.open_email_button
            val openEmailButton = ChildViews.find(view, R.id.open_email_button) as Button?
            if (openEmailButton != null) {
                missingId = R.id.resend_verification_code
                val resendVerificationCode =
                    ChildViews.find(view, R.id.resend_verification_code) as AppCompatTextView?
                if (resendVerificationCode != null) {
                    missingId = R.id.title
                    val title = ChildViews.find(view, R.id.title) as AppCompatTextView?
                    if (title != null) {
                        missingId = R.id.verify_button
                        val verifyButton = ChildViews.find(view, R.id.verify_button) as Button?
                        if (verifyButton != null) {
                            missingId = R.id.verify_progress
                            val verifyProgress = ChildViews.find(view, R.id.verify_progress) as ProgressBar?
                            if (verifyProgress != null) {
                                missingId = R.id.verify_sent_message
                                val verifySentMessage =
                                    ChildViews.find(view, R.id.verify_sent_message) as AppCompatTextView?
                                if (verifySentMessage != null) {
                                    // The root is cast to ScrollView, so the layout's top-level
                                    // element must be one or this cast throws.
                                    binding = VerifyAccountCodeBinding(
                                        view as ScrollView,
                                        confirmationCode,
                                        openEmailButton,
                                        resendVerificationCode,
                                        title,
                                        verifyButton,
                                        verifyProgress,
                                        verifySentMessage
                                    )

                                    // Scoped to the activity, not the fragment, so the instance
                                    // and the input it holds outlive this fragment unless cleared,
                                    // as onDetach does.
                                    viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(VerifyAccountViewModel::class.java)

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone, while the fragment itself may live on in
        // the back stack.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears input held in the activity-scoped view model so a later visit to this screen does
        // not see the old values.
        viewModel.clearInput()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items contributed elsewhere, leaving only the close item from
        // menu_close.
        menu.clear()
        inflater.inflate(R.menu.menu_close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.close_btn) {
            // The close item behaves like the back button and reports the event as handled.
            activity?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this flag onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.verify_account_header)

        // Each argument is read once and then removed from the bundle, so a later onViewCreated
        // for a recreated view does not apply it again.
        arguments?.let {
            // as? gives null for a missing or non-String value; null and blank values are both
            // skipped.
            val bundleEmail: String? = it.get("verifyEmail") as? String
            if (!bundleEmail.isNullOrBlank()) {
                viewModel.setVerificationCode(bundleEmail)
            }
            it.remove("verifyEmail")

            val bundleCode = it.get("confirmationCode") as? String

            if (!bundleCode.isNullOrBlank()) {
                // A code passed in the arguments pre-fills the field and is handed to
                // setEmailAndConfirm immediately, without a press of the verify button.
                binding!!.confirmationCode.setText(bundleCode)
                viewModel.setEmailAndConfirm(bundleCode)
            }
            it.remove("confirmationCode")
        }

        binding!!.confirmationCode.setTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Forwards the whole current field text on every change, not just the edited part.
                viewModel.setEmail(s.toString())
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            binding!!.confirmationCode.applyErrorState(it)
        })

        viewModel.verificationCode.observe(
            viewLifecycleOwner,
            Observer { email ->
                setSentToMessage(email)
            }
        )

        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            Observer {
                startEmailApp()
            }
        )

        viewModel.notLoading.observe(viewLifecycleOwner, Observer {
            // Inputs are disabled while loading; the verify button is governed separately by
            // submitEnabled.
            binding!!.confirmationCode.isEnabled = it
            binding!!.resendVerificationCode.isEnabled = it
            binding!!.openEmailButton.isEnabled = it
        })

        viewModel.submitEnabled.observe(
            viewLifecycleOwner,
            Observer {
                binding!!.verifyButton.isEnabled = it
            }
        )

        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer {
                binding!!.verifyProgress.visibility = if (it) View.VISIBLE else View.GONE
            }
        )

        binding!!.verifyButton.setOnClickListener {
            viewModel.confirmAccount()
        }

        binding!!.resendVerificationCode.setOnClickListener {
            viewModel.resendConfirmation()
        }

        binding!!.openEmailButton.setOnClickListener {
            // The email app is not launched here; it is started from the dismissEvent observer
            // above.
            viewModel.dismiss()
        }

        val template = getString(R.string.verify_account_resend_button)
        // The resend label is rendered as spanned text rather than shown as the raw string.
        binding!!.resendVerificationCode.text =
            template.toSpannedText()
    }

    private fun setSentToMessage(email: String) {
        // The email fills the string's format argument, and the same email is passed to
        // highlightPart to mark that portion of the formatted message.
        val template = getString(R.string.verify_account_email_sent_desc, email)
        val sentToNamePlaceholder = email
        val message = template.highlightPart(sentToNamePlaceholder)
        binding!!.verifySentMessage.text = message
    }

    private fun startEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather than a
        // compose screen; FLAG_ACTIVITY_NEW_TASK runs it in its own task.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app handles the intent, a general error message is shown instead of letting
            // the exception propagate.
            showMessage(UiMessage.StringResource(R.string.general_error))
        }
    }
}
