/*
 * Builds the password step of registration. createView checks five required views and binds them,
 * and the view model comes from the host activity, so entries survive view recreation.
 * onViewCreated passes every edit of the two password fields to the view model, refills the fields
 * from it, and observes four LiveData streams that set field error states, requirement rows and
 * the next button. onResume records the screen and chooses which field gets the keyboard, or hides
 * it.
 */
package com.telvinor.delivered4all.auth.ui.registration.passwordsetup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import bindings.PasswordSetupBinding
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.delivered4all.R
import helpers.ViewStateHelper
import app.signup.password.PasswordViewModel
import app.register.RegisterFragment
import app.password.rules.PasswordRule
import strings.TextUtils2
import views.ViewFinder

class PasswordSetupFragment : RegisterFragment<PasswordViewModel>() {

    companion object {
        const val initialState = 0
    }

    /**
     * Set in createView and cleared in onDestroyView; the LiveData callbacks observe
     * viewLifecycleOwner, so they stop before this becomes null.
     */
    private var binding: PasswordSetupBinding? = null

    override val layoutId: Int
        get() = R.layout.fragment_password_setup

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val itemView = inflater.inflate(R.layout.fragment_password_setup, container, false)

        val nextButton: Button = ViewFinder.findChildViewById(itemView, R.id.next_button)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.next_button))
        val password: TakeawayEditText = ViewFinder.findChildViewById(itemView, R.id.password)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.password))
        val passwordConfirmation: TakeawayEditText = ViewFinder.findChildViewById(itemView, R.id.password_confirmation)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.password_confirmation))
        val passwordRequirements: PasswordRequirementsView = ViewFinder.findChildViewById(itemView, R.id.password_requirements)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.password_requirements))
        val title: AppCompatTextView = ViewFinder.findChildViewById(itemView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.title))

        // The layout root must be a ScrollView, or the cast throws ClassCastException.
        binding = PasswordSetupBinding(
            itemView as ScrollView,
            nextButton,
            password,
            passwordConfirmation,
            passwordRequirements,
            title
        )

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PasswordViewModel::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()

        // Show keyboard on startup
        if (viewModel.hasPasswordRequirements()) {
            binding!!.password.showKeyboardDelayed()
        } else if (TextUtils2.isBlank(viewModel.password)) {
            binding!!.password.showKeyboardDelayed()
        } else if (TextUtils2.isBlank(viewModel.confirmPassword)) {
            binding!!.passwordConfirmation.showKeyboardDelayed()
        } else {
            // Hiding needs the window token of whichever view the activity currently focuses, and
            // it is skipped when the fragment is detached or nothing has focus.
            val activity = activity
            if (activity != null) {
                val view = activity.currentFocus
                if (view != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each text change sends the whole current field text to the view model, so its stored
        // value follows the field.
        binding!!.password.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPassword(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding!!.passwordConfirmation.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setConfirmPassword(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Restores the values kept by the activity-scoped view model after the view is recreated.
        binding!!.password.setText(viewModel.password)
        binding!!.passwordConfirmation.setText(viewModel.confirmPassword)

        // The ErrorState cast is non-null, so a null value on passwordState or
        // confirmPasswordState would throw; the requirement and button casts below accept null.
        viewModel.passwordState.observe(viewLifecycleOwner, PasswordSetupObserver {
            binding!!.password.applyErrorState(it as ErrorState)
        })

        viewModel.confirmPasswordState.observe(viewLifecycleOwner, PasswordSetupObserver {
            binding!!.passwordConfirmation.applyErrorState(it as ErrorState)
        })

        // A null or empty list shows every rule as met.
        viewModel.passwordRequirements.observe(viewLifecycleOwner, PasswordSetupObserver {
            binding!!.passwordRequirements.updateRequirements(it as List<PasswordRule>?)
        })

        viewModel.submitEnabled.observe(viewLifecycleOwner, PasswordSetupObserver {
            ViewStateHelper.applyState(it as Boolean?, "it", binding!!.nextButton)
        })

        // Submitting is left to the view model; in this class, only the submitEnabled observer
        // above decides whether the button can be tapped.
        binding!!.nextButton.setOnClickListener { viewModel.submit() }
    }

}
