/*
 * Hosts the login, sign-up, password reset, account verification and consent screens in one
 * NavHostFragment. onCreate gets every view model from the injected factory and picks the
 * navigation graph depending on whether consent is required. It then wires each view model's
 * LiveData to a handler object that receives this activity. Launch intents are dispatched on every
 * resume. Back and close actions route through navigateToLogin, which skips navigation when the
 * login screen is already showing.
 */
package com.telvinor.delivered4all

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import app.auth.namesetup.NameSetupViewModelBase
import app.click.ForgotPasswordViewModel
import app.commons.BaseAuthActivity
import app.common.ConsentPolicy
import app.di.ActionGlobalLoginFragment
import app.di.PridaVanHandler
import app.di.AuthCodeHandler
import app.di.AuthEmailHandler
import app.di.OpenNameSetupAction
import app.di.AuthPasswordHandler
import app.di.AuthResetHandler
import app.di.AuthStateHandler
import app.di.ClearPasswordHandler
import app.di.ConsentResetHandler
import app.di.DynamicLinkCallback
import app.di.EmailValidatedHandler
import app.di.LoginActivityInvoker
import app.di.LoginActivityReset
import app.di.LoginDestinationListener
import app.di.LoginEmailHandler
import app.di.LoginHideKeyboardHandler
import app.di.LoginResultHandler
import app.di.LoginSuccessHandler
import app.di.MessageHandler
import app.di.NameSetupHandler
import app.di.NavigationEventHandler
import app.di.NotificationFunctionRef
import app.di.PasswordTextHandler
import app.di.ProfileSetupHandler
import app.di.ShowProgressHandler
import app.di.SignupSuccessHandler
import app.di.ToastHandler
import app.listeners.LoginViewModel
import app.resetpassword.ResetPasswordViewModel
import app.signup.password.PasswordViewModel
import auth.AuthViewModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.telvinor.delivered4all.auth.ui.LoginFragment
import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment
import com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment
import consent.ConsentViewModel
import emailsetup.EmailSetupViewModel
import event.FunctionObserver
import logging.LogHolder
import navigation.executeOrHandleError
import tasks.FailureLogger
import verifyaccount.VerifyAccountViewModel

import javax.inject.Inject

class LoginActivity : BaseAuthActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var consentHandler: ConsentPolicy

    /**
     * These fields are assigned in onCreate, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authViewModel: AuthViewModel
    lateinit var loginViewModel: LoginViewModel
    lateinit var emailSetupViewModel: EmailSetupViewModel
    lateinit var passwordSetupViewModel: PasswordViewModel
    lateinit var nameSetupViewModel: NameSetupViewModelBase
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    lateinit var resetPasswordViewModel: ResetPasswordViewModel
    lateinit var verifyAccountViewModel: VerifyAccountViewModel
    lateinit var pridaVanViewModel: ConsentViewModel

    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment
    /**
     * JvmField exposes this as a plain field, and getLayoutResId returns it.
     */
    @JvmField
    val layoutResId: Int = R.layout.activity_login

    /**
     * The primary navigation fragment of the host's child manager is the destination now shown, or
     * null when there is none.
     */
    fun getCurrentFragment(): Fragment? =
        navHostFragment.childFragmentManager.primaryNavigationFragment

    /**
     * Errors passed to this lambda are logged as wtf instead of being thrown. If the shared logger
     * is still unset, only a console line is printed and the error itself is lost.
     */
    fun navigate(directions: NavDirections) {
        navController.executeOrHandleError(directions) { error ->
            if (LogHolder.logger == null) {
                println("LogPlugin is not initialized!")
            }
            LogHolder.logger?.logWtf("LoginActivity", "Navigation to the destination fragment failed", error)
        }
    }

    /**
     * Empties the email, name, password and auth form state so that the next sign-up starts blank.
     */
    fun clearSetupViewModels() {
        emailSetupViewModel.clearEmail()
        nameSetupViewModel.resetFields()
        passwordSetupViewModel.reset()
        authViewModel.resetForm()
    }

    /**
     * Compares fully qualified class names, so a subclass of destination still counts as
     * different. With no current fragment the null never matches, so navigation happens. For
     * example, while LoginFragment is showing, navigateToLogin does nothing.
     */
    fun navigateIfNotCurrent(directions: NavDirections, destination: Class<out Fragment>) {
        if (getCurrentFragment()?.let { it::class.java.name} != destination.name) {
            navigate(directions)
        }
    }

    fun navigateToLogin() {
        navigateIfNotCurrent(
                ActionGlobalLoginFragment("", ""),
                LoginFragment::class.java
        )
    }

    /**
     * From the verification code screen, back goes to login instead of popping. From forgot
     * password, the reset flow is finished before the normal back handling runs.
     */
    override fun onBackPressed() {
        when (getCurrentFragment()) {
            is VerifyAccountCodeFragment -> navigateToLogin()
            is ForgotPasswordFragment -> {
                resetPasswordViewModel.finishReset()
                onBackPressedDispatcher.onBackPressed()
            }
            else -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // All view models come from this activity's ViewModelStore, so fragments that ask the
        // activity store for the same classes share these instances.
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        emailSetupViewModel = ViewModelProvider(this, viewModelFactory).get(EmailSetupViewModel::class.java)
        passwordSetupViewModel = ViewModelProvider(this, viewModelFactory).get(PasswordViewModel::class.java)
        nameSetupViewModel = ViewModelProvider(this, viewModelFactory).get(NameSetupViewModelBase::class.java)
        forgotPasswordViewModel = ViewModelProvider(this, viewModelFactory).get(ForgotPasswordViewModel::class.java)
        resetPasswordViewModel = ViewModelProvider(this, viewModelFactory).get(ResetPasswordViewModel::class.java)
        verifyAccountViewModel = ViewModelProvider(this, viewModelFactory).get(VerifyAccountViewModel::class.java)
        pridaVanViewModel = ViewModelProvider(this, viewModelFactory).get(ConsentViewModel::class.java)

        // The cast throws if the fragment under this id is missing or is not a NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // When consent is required, the permission graph is used and its start is forced to
        // pridaVanFragment. Otherwise the login graph starts at its own declared destination.
        if (consentHandler.isConsentRequired) {
            navController.setGraph(R.navigation.nav_graph_permission.let { navController.navInflater.inflate(it).apply {
                setStartDestination(R.id.pridaVanFragment) }
            }, null)
        } else {
            navController.setGraph(R.navigation.nav_graph_login.let { navController.navInflater.inflate(it) }, null)
        }

        // This must follow setGraph, because navController.graph throws before a graph is set. The
        // graph's start destination becomes top level, so no Up arrow shows there.
        setupActionBarWithNavController(navController, AppBarConfiguration(navController.graph))

        navController.addOnDestinationChangedListener(LoginDestinationListener(this))

        // Each observer is tied to this activity's lifecycle, so it receives values only while the
        // activity is at least started and is removed on destroy.
        loginViewModel.rememberMeChecked.observe(this, LoginSuccessHandler(this))
        loginViewModel.hideKeyboard.observe(this, LoginHideKeyboardHandler(this))
        loginViewModel.navigationEvents.observe(this, NavigationEventHandler(this))
        loginViewModel.showProgress.observe(this, FunctionObserver(ShowProgressHandler(this)))
        loginViewModel.clearPassword.observe(this, FunctionObserver(ClearPasswordHandler(this)))
        loginViewModel.toastMessage.observe(this, ToastHandler(this))
        loginViewModel.authState.observe(this, AuthStateHandler(this))

        emailSetupViewModel.signupSuccess.observe(this, FunctionObserver(SignupSuccessHandler(this)))
        emailSetupViewModel.validatedEmail.observe(this, EmailValidatedHandler(this))
        emailSetupViewModel.emailToSubmit.observe(this, LoginEmailHandler(this))

        nameSetupViewModel.getFirstNameLiveData().observe(this, AuthEmailHandler(this))
        nameSetupViewModel.getLastNameLiveData().observe(this, AuthPasswordHandler(this))

        authViewModel.signUpResult.observe(this, NameSetupHandler(this))

        passwordSetupViewModel.signupSucceeded.observe(this, FunctionObserver(OpenNameSetupAction(this)))
        passwordSetupViewModel.passwordText.observe(this, PasswordTextHandler(this))

        nameSetupViewModel.getErrorLiveData().observe(this, ProfileSetupHandler(this))
        nameSetupViewModel.getSuccessLiveData().observe(this, FunctionObserver(LoginActivityReset(this)))
        nameSetupViewModel.getNavigateLiveData().observe(this, FunctionObserver(AuthResetHandler(this)))

        authViewModel.messages.observe(this, NotificationFunctionRef(this))

        forgotPasswordViewModel.successEmail.observe(this, AuthCodeHandler(this))
        resetPasswordViewModel.isEnabled.observe(this, FunctionObserver(LoginActivityInvoker(this)))

        verifyAccountViewModel.accountCreatedEvent.observe(this, LoginResultHandler(this))

        pridaVanViewModel.notificationPrompt.observe(this, PridaVanHandler(this))
        pridaVanViewModel.consentPrompt.observe(this, ConsentResetHandler(this))

        // baseViewModel is inherited and is not assigned in this method.
        baseViewModel.messages.observe(this, MessageHandler(this))

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links that arrive while the activity is already running are handed to the
        // navigation controller.
        navController.handleDeepLink(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button follows the same path as back, including the fragment-specific
            // cases.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Closing sign-up discards the entered data before returning to login.
            R.id.register_close_btn -> {
                clearSetupViewModels()
                navigateToLogin()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag on pause stops handleLaunchIntent from showing the account-deleted
        // message again on the next resume.
        intent.removeExtra("KEY_EXTRA_DELETE_ACCOUNT")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first launch, so the intent branches repeat each time
        // the activity returns to the front.
        handleLaunchIntent()
        val intentLog = intent?.data
        val message = "onResume intent.data : $intentLog"
        if (LogHolder.logger == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logger?.logVerbose("LoginActivity", message)
    }

    override fun getLayoutResId(): Int = layoutResId

    fun handleLaunchIntent() {
        // Nothing is dispatched while consent is required. Otherwise the first matching case wins:
        // intent data, then the guest-to-login flag, then the delete-account flag, and init
        // otherwise. For example, an intent with data and the delete flag only calls
        // onActivityResult.
        if (!consentHandler.isConsentRequired) {
            when {
                intent?.data != null -> {
                    loginViewModel.onActivityResult(intent)
                }
                intent?.getBooleanExtra("KEY_EXTRA_GUEST_TO_LOGIN", false) == true -> {
                    loginViewModel.onBackPressed()
                }
                intent?.getBooleanExtra("KEY_EXTRA_DELETE_ACCOUNT", false) == true -> {
                    loginViewModel.showAccountDeletedMessage()
                }
                else -> {
                    loginViewModel.init()
                }
            }

            // The dynamic link lookup runs whichever case matched. Its listeners are scoped to
            // this activity, so they are dropped once it stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(this, DynamicLinkCallback(this))
                    .addOnFailureListener(this, FailureLogger.logFailure)
        }
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }
}
