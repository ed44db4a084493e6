/*
 * Shows the login form and wires it to a LoginViewModel shared through the activity. createView
 * looks up each required child of the inflated ScrollView to build a LoginBinding, and
 * onDestroyView clears it, so binding exists only between those two calls. onViewCreated puts the
 * view model's saved field values back, then attaches observers to its LiveData and click, text
 * and link listeners, each of which is given this fragment. onResume uses one-time email and
 * password arguments, which may start a login, and then calls init on the view model.
 */
package com.telvinor.delivered4all.auth.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.telvinor.delivered4all.R
import app.commons.BaseFragment
import databinding.LoginBinding
import javax.inject.Inject
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import app.listeners.ClearPasswordObserver
import app.listeners.ClearPasswordOnResetObserver
import app.listeners.EmailErrorObserver
import app.listeners.EmailTextWatcher
import app.listeners.FormEnabledObserver
import app.listeners.HideKeyboardObserver
import app.listeners.KeepSignedInObserver
import app.listeners.LaunchEmailAppReference
import app.listeners.LoadingIndicatorObserver
import app.listeners.LoginClickListener
import app.listeners.LoginLinkListener
import app.listeners.LoginViewModel
import app.listeners.NavClickListener
import app.listeners.PasswordErrorObserver
import app.listeners.PasswordTextWatcher
import app.listeners.SavedEmailObserver
import app.listeners.ShowNotificationReference

class LoginFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_login

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in createView and cleared in onDestroyView; the !! uses below depend on being called
     * only while the view exists.
     */
    var binding: LoginBinding? = null

    /**
     * Obtained from the activity-scoped provider, so it outlives this fragment's view and is
     * shared with other fragments of the same activity that use this factory.
     */
    lateinit var loginViewModel: LoginViewModel

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val root = (inflater.inflate(R.layout.fragment_login, parent, false) as ScrollView)

        // Each requireChild call throws if its ID is absent, so a layout missing any of these
        // eleven views fails here rather than on first use.
        binding = LoginBinding(
            root,
            root.requireChild(R.id.continue_as_guest_button),
            root.requireChild(R.id.email),
            root.requireChild(R.id.forgot_password_button),
            root.requireChild(R.id.login_button),
            root.requireChild(R.id.login_container),
            root.requireChild(R.id.login_progress),
            root.requireChild(R.id.login_title),
            root.requireChild(R.id.logo),
            root.requireChild(R.id.new_courier_layout),
            root.requireChild(R.id.password),
            root.requireChild(R.id.register_button)
        )

        requireActivity().apply {
            loginViewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
        }

        return binding!!.root
    }

    // Looks up a child view that the layout must contain, failing with the view's resource name
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy while the fragment itself is kept,
        // for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Arguments act as a one-time handoff. A non-blank email fills the field, and a non-empty
        // password alongside it triggers an immediate login. A password without an email is
        // ignored.
        arguments?.let { args ->
            val email = args["userEmail"] as? String
            email?.let { userEmail ->
                if (!userEmail.isNullOrBlank()) {
                    binding!!.email.setText(userEmail)
                }
                val password = args["userPassword"] as? String
                password?.takeIf { it.isNotEmpty() }?.let {
                    loginViewModel.login(userEmail, it)
                }
            }
            // Removing both keys after use stops a later onResume from filling the field or
            // logging in again with the same credentials.
            args.remove("userEmail")
            args.remove("userPassword")
        }
        // Called on every resume, after any login started from the arguments.
        loginViewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginViewModel.onPause()

        binding!!.let { binding ->
            val email = loginViewModel.emailValue
            binding.email.setText(email)
            val password = loginViewModel.passwordValue
            binding.password.setText(password)

            // Wrapping the label in u tags and parsing it as HTML underlines it; below API 24 the
            // deprecated single-argument Html.fromHtml is used instead.
            val forgotPasswordButtonText =
                 "<u>${getString(R.string.forgot_password_button_label)}</u>"
            binding.forgotPasswordButton.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(forgotPasswordButtonText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(forgotPasswordButtonText)
                }
        }

        // Tying the observers to viewLifecycleOwner stops their updates when the view is
        // destroyed, before binding is set to null.
        with(loginViewModel) {
            feedback.observe(viewLifecycleOwner, Observer(ClearPasswordOnResetObserver(this@LoginFragment)))
            emailError.observe(viewLifecycleOwner, Observer(EmailErrorObserver(this@LoginFragment)))
            passwordError.observe(viewLifecycleOwner, Observer(PasswordErrorObserver(this@LoginFragment)))
            messages.observe(viewLifecycleOwner, Observer(ShowNotificationReference(this@LoginFragment)))
            email.observe(viewLifecycleOwner, Observer(LaunchEmailAppReference(this@LoginFragment)))
            loading.observe(viewLifecycleOwner, Observer(HideKeyboardObserver(this@LoginFragment)))
            loginEnabled.observe(viewLifecycleOwner, Observer(ClearPasswordObserver(this@LoginFragment)))
            formEnabled.observe(viewLifecycleOwner, Observer(FormEnabledObserver(this@LoginFragment)))
            errorVisible.observe(viewLifecycleOwner, Observer(SavedEmailObserver(this@LoginFragment)))
            rememberMe.observe(viewLifecycleOwner, Observer(KeepSignedInObserver(this@LoginFragment)))
            showError.observe(viewLifecycleOwner, Observer(LoadingIndicatorObserver(this@LoginFragment)))
        }

        binding!!.forgotPasswordButton.setOnClickListener(LoginClickListener(this@LoginFragment))
        binding!!.loginButton.setOnClickListener(NavClickListener(this@LoginFragment, 0))
        binding!!.registerButton.setOnClickListener(ButtonClickListener(this@LoginFragment, 0))
        binding!!.continueAsGuestButton.setOnClickListener(ActionClickListener(this@LoginFragment, 0))
        binding!!.password.setErrorTextLinkCallback(LoginLinkListener(this@LoginFragment))
        // The text watchers are attached only after the fields were filled above, so those initial
        // setText calls run before either watcher is listening.
        binding!!.email.setTextChangedListener(EmailTextWatcher(this@LoginFragment))
        binding!!.password.setTextChangedListener(PasswordTextWatcher(this@LoginFragment))
    }

    companion object {
        /**
         * -0 is the Int 0, since integer zero has no sign.
         */
        const val initialState = -0
    }
}
