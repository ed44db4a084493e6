package app.resetpassword

import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.auth.VerificationError
import app.common.getErrorMessageRes
import app.common.isNetworkError
import app.common.toErrorState
import app.commons.Resource
import app.commons.UiMessage
import app.courier2.Result
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.delivered4all.R

internal suspend fun ResetPasswordCoroutine(viewModel: ResetPasswordViewModelImpl,
code: String,
password: String,
confirmPassword: String) {

    // Suspends until the repository answers, then updates the view model according to the result.
    when (val result = viewModel.passwordRepository.resetPassword(
        verificationCode = code,
        passwordText = password,
        confirmPasswordText = confirmPassword
    )) {
        is Result.Success -> {
            viewModel.passwordValidation.k(Resource.Success(true))
            viewModel.uiMessage.k(UiMessage.Text(R.string.reset_password_success_message))
            // On success the screen is finished before submit is enabled again.
            viewModel.finishReset()
            viewModel.isSubmitEnabled.k(true)
        }
        is Result.Failure -> {
            val error = result.error
            // The network check comes first, so an invalid-code error caused by a network problem
            // is tracked as Network.
            val errorType = if (error.cause.isNetworkError()) {
                TrackingParameter.ErrorType.Network()
            } else if (error is VerificationError.InvalidVerificationCodeFailure) {
                TrackingParameter.ErrorType.Validation(error.message)
            } else {
                TrackingParameter.ErrorType.Generic()
            }
            viewModel.analyticsManager.track(
                AnalyticsEvent.FormError,
                TrackingParameter.ComponentName.Login(),
                TrackingParameter.ComponentType.Form(),
                TrackingParameter.FormType.ResetPassword(),
                errorType,
                TrackingParameter.ScreenName("resetpassword")
            )
            // Only invalid-code and undefined errors show a message here; other failures change
            // only the state below.
            if (error is VerificationError.InvalidVerificationCodeFailure) {
                viewModel.emailError.k(ErrorState.ErrorWithMessage(R.string.reset_password_invalid_verification_code_error))
            } else if (error is VerificationError.UndefinedVerificationError) {
                viewModel.uiMessage.k(error.cause.toErrorState())
            }
            // These two updates run for every failure, whatever its type.
            viewModel.submitEnabledMediator.k(false)
            viewModel.passwordValidation.k(Resource.Failure(error.cause.getErrorMessageRes()))
        }
    }
}
