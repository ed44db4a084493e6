/*
 * Collects the email address during registration, binding its field, progress bar, next button and
 * title by hand and obtaining the activity-scoped EmailSetupViewModel once all four views are
 * found. Each edit goes to onEmailChanged, the next button is wired to NextButtonHandler, and
 * observers tied to the view lifecycle map the view model's state onto the field's error state,
 * the field and button enabled flags and the progress bar's visibility. A navigation event opens a
 * dialog whose positive button runs ContinueAction. The binding is valid only from createView to
 * onDestroyView.
 */
package com.telvinor.delivered4all.auth.ui.registration.emailsetup

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.register.RegisterFragment
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.delivered4all.R
import databinding.EmailSetupBinding
import emailsetup.ContinueAction
import emailsetup.EmailSetupViewModel
import emailsetup.NextButtonHandler
import text.TextUtils2

class EmailSetupFragment : RegisterFragment<EmailSetupViewModel>() {

    companion object {}

    override val layoutId: Int = R.layout.fragment_email_setup

    var binding: EmailSetupBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(layoutId, container, false)
        // Binds the inflated layout, failing on the first required view that is missing.
        var missingId = R.id.email
        val email = ViewBindings.findChildViewById<TakeawayEditText>(view, R.id.email)
        if (email != null) {
            missingId = R.id.forgot_progress
            val forgotProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.forgot_progress)
            if (forgotProgress != null) {
                missingId = R.id.next_button
                val nextButton = ViewBindings.findChildViewById<Button>(view, R.id.next_button)
                if (nextButton != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                    if (title != null) {
                        binding = EmailSetupBinding(view as ScrollView, email, forgotProgress, nextButton, title)
                        // Assigned only after every view is found, so a failed bind throws before
                        // the view model is set; onResume and onViewCreated read it afterwards.
                        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(EmailSetupViewModel::class.java)
                        return binding!!.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Opens the keyboard only when no email is stored yet, so returning with an address
        // already filled in leaves it closed.
        if (TextUtils2.isEmpty(viewModel.email))
            binding!!.email.showKeyboardDelayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside run, this is the binding, so the fragment must be named as
        // this@EmailSetupFragment when passed to the handlers.
        binding!!.run {

            email.setTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onEmailChanged(s.toString())
                }
            })
            // Restores the stored email into the field after its listener is attached.
            email.setText(viewModel.email)

            nextButton.setOnClickListener(NextButtonHandler(this@EmailSetupFragment))

            viewModel.errorDialog.observe(
                    viewLifecycleOwner, Observer { errorState: ErrorState ->
                binding!!.email.applyErrorState(errorState)
            })

            // The emitted Boolean is ignored: every emission builds and shows the dialog.
            viewModel.navigationEvent.observe(viewLifecycleOwner, Observer { _: Boolean ->

                val context: Context = requireContext()

                val handler = ContinueAction(this@EmailSetupFragment)

                // Cancel does nothing beyond the dialog closing itself.
                val negativeAction: () -> Unit = {}

                val dialog = AlertDialog.Builder(context)
                        .setMessage(
                                SpannableString(
                                        context.getString(R.string.registration_email_already_exist_dialog_title)
                                ).also {

                                    // Bolds the whole message; SPAN_INCLUSIVE_EXCLUSIVE extends
                                    // the style to text inserted at its start but not at its end.
                                    it.setSpan(
                                            StyleSpan(Typeface.BOLD),
                                            0,
                                            it.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )

                                }
                        )
                        .setPositiveButton(R.string.login_button_label) { _, _ -> handler() }
                        .setNegativeButton(R.string.cancel) { _, _ -> negativeAction() }
                        .setCancelable(true)
                        .show()
                dialog.show()
            })

            // The field is enabled exactly when the emitted value is true.
            viewModel.isContentVisible.observe(viewLifecycleOwner, Observer { enabled: Boolean ->
                binding!!.email.isEnabled = enabled
            })

            // The emitted value is used directly as the next button's enabled state, true enabling
            // it.
            viewModel.emailInvalid.observe(
                    viewLifecycleOwner, Observer { enabled: Boolean ->
                binding!!.nextButton.isEnabled = enabled
            })

            // GONE rather than INVISIBLE removes the bar from layout while not loading.
            viewModel.isLoading.observe(viewLifecycleOwner, Observer { enabled: Boolean ->
                binding!!.forgotProgress.visibility = if (enabled)
                    View.VISIBLE
                else
                    View.GONE
            })
        }
    }
}
