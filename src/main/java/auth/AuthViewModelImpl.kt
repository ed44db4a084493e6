/*
 * Implements the account view model on top of AuthRepository. Each setter replaces an immutable
 * RegistrationData copy, which register sends with the device locale and, for guest users, the
 * guest id. Register and delete mark their Resource LiveData as loading, run the repository call
 * in viewModelScope, then write success or a failure string resource and push an error UiMessage
 * into the inherited messages. Logout and a successful deletion both unsubscribe from push
 * notifications with an ErrorResetAction callback and clear analytics user properties. loggedIn
 * starts from the repository's stored login state.
 */
package auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.auth.RegisterSuccessInfo
import app.common.getErrorMessageRes
import app.common.isNetworkError
import app.common.toErrorState
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.commons.UiMessage
import app.courier2.Result
import app.di.setLoading
import app.listeners.RegistrationData
import app.notification.NotificationRepository
import auth.repository.AuthRepository
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.auth.api.VehicleType
import kotlinx.coroutines.launch
import java.util.Locale

class AuthViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository,
    private val navigator: NotificationRepository,
    private val analyticsManager: AnalyticsTracker,
    
) : AuthViewModel(
    coroutineContextProvider,
    
) {

    override val loggedIn = MutableLiveData<Boolean>()
    override val signUpResult = MutableLiveData<Resource<RegisterSuccessInfo, Int>>()
    override val deleteResult = MutableLiveData<Resource<Unit, Int>>()

    override val accountDeleted = MutableLiveData<Boolean>()

    /**
     * The initial form must match what resetForm builds: empty strings, VehicleType.BIKE and
     * legalAge true.
     */
    private var signUpForm = RegistrationData("", "", "", "", VehicleType.BIKE, true)

    init {
        // postValue delivers asynchronously on the main thread, so observers receive the initial
        // login state after construction completes.
        loggedIn.postValue(authRepository.isLoggedIn())
    }

    override fun setEmail(email: String) {
        // copy keeps every other field, so the setters can be called in any order.
        signUpForm = signUpForm.copy(email = email)
    }

    override fun setFirstName(firstName: String) {
        signUpForm = signUpForm.copy(firstName = firstName)
    }

    override fun setLastName(lastName: String) {
        signUpForm = signUpForm.copy(lastName = lastName)
    }

    override fun setPassword(password: String) {
        signUpForm = signUpForm.copy(password = password)
    }

    override fun logout() {
        analyticsManager.trackEvent(
            AnalyticsEvent.AccountLogoutEvent,
            TrackingParameter.AuthType.AuthTypeLogout(),
            TrackingParameter.ScreenName("profile")
        )
        // logout itself never sets loggedIn; only the ErrorResetAction callback handed over here
        // sets it to false.
        navigator.unsubscribeFromPushNotifications(ErrorResetAction(this))
        analyticsManager.clearUserProperties()
    }

    /**
     * It assigns loggedIn.value, and LiveData.setValue must run on the main thread, so whoever
     * invokes this callback has to call it there.
     */
    class ErrorResetAction(val viewModel: AuthViewModelImpl) : () -> Unit {
        override fun invoke() {
            viewModel.authRepository.reportError(Throwable())
            viewModel.loggedIn.value = false
        }
    }

    override fun resetForm() {
        signUpForm = RegistrationData("", "", "", "", VehicleType.BIKE, true)
    }

    override fun register() {
        // This runs before launch, so it always precedes any result value written inside the
        // coroutine.
        signUpResult.setLoading()
        viewModelScope.launch {
            when (val result = authRepository.register(
                firstName = signUpForm.firstName,
                lastName = signUpForm.lastName,
                email = signUpForm.email,
                password = signUpForm.password,
                vc = signUpForm.vehicleType,
                newsletter = signUpForm.legalAge,
                language = Locale.getDefault().language,
                country = Locale.getDefault().country,
                guestId = if (authRepository.isGuestUser()) authRepository.getUserId() else null,
            )) {
                is Result.Success -> {
                    // Email and password are stored before the userId check, so they persist even
                    // when the empty-id branch below reports failure.
                    authRepository.saveEmail(signUpForm.email)
                    authRepository.authLocalDataSource.setUserPassword(signUpForm.password)
                    val sessionInfoDto = result.value
                    // A Success carrying an empty userId is still treated as a failure, shown as
                    // general_error both in messages and in signUpResult.
                    if (sessionInfoDto.userId.isEmpty()) {
                        messages.value =
                            UiMessage.StringResource(R.string.general_error)
                        signUpResult.value = Resource.Failure(R.string.general_error)
                    } else {
                        signUpResult.value = Resource.Success(
                            RegisterSuccessInfo(
                                signUpForm.email,
                                sessionInfoDto.userId,
                                sessionInfoDto.confirmationMethod
                            )
                        )
                        analyticsManager.trackEvent(
                            AnalyticsEvent.AccountCreateEvent,
                            TrackingParameter.AuthType.AuthTypeSignup(),
                            TrackingParameter.ScreenName("signup name")
                        )
                        // The form is cleared only on a real success, so after a failure the
                        // entered values remain for a retry.
                        resetForm()
                    }
                }
                is Result.Failure -> {
                    analyticsManager.trackEvent(
                        AnalyticsEvent.FormErrorEvent,
                        TrackingParameter.ComponentName2.ComponentNameSignUp(),
                        TrackingParameter.ComponentType.ComponentTypeForm(),
                        TrackingParameter.FormType.FormTypeSignUpName(),
                        if (result.error.isNetworkError()) TrackingParameter.FormErrorType.FormErrorTypeNetwork() else TrackingParameter.FormErrorType.FormErrorTypeInternal(),
                        TrackingParameter.ScreenName("signup name")
                    )
                    // The same error is mapped twice: to a string resource for the result and to
                    // an error state for the shared messages.
                    signUpResult.value = Resource.Failure(result.error.getErrorMessageRes())
                    messages.value = result.error.toErrorState()
                }
            }
        }
    }

    override fun onDeleteAccountConfirmed() {
        deleteResult.setLoading()
        // Inside with(viewModelScope), this is the CoroutineScope, which is why the callback below
        // needs this@AuthViewModelImpl.
        with(viewModelScope) {
            launch {
                when (val result = authRepository.deleteAccount()) {
                    is Result.Success -> {
                        // accountDeleted is set before deleteResult, so an observer reacting to
                        // the success result already sees the deleted flag.
                        accountDeleted.value = true
                        deleteResult.value = Resource.Success(Unit)
                        analyticsManager.trackEvent(
                            AnalyticsEvent.AccountDeleteEvent,
                            TrackingParameter.AuthType.AuthTypeLogoutAccountDeleted(),
                            TrackingParameter.ScreenName("profile")
                        )
                        navigator.unsubscribeFromPushNotifications(ErrorResetAction(this@AuthViewModelImpl))
                        analyticsManager.clearUserProperties()
                    }
                    is Result.Failure -> {
                        deleteResult.value =
                            Resource.Failure(result.error.getErrorMessageRes())
                        messages.value = result.error.toErrorState()
                    }
                }
            }
        }
    }
}
