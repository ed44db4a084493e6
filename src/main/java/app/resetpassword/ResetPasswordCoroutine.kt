/*
 * Runs one reset-password request through the view model's repository and posts the outcome to the
 * view model's observable fields. On success it reports validation success, shows a success
 * message, calls finishReset and re-enables submit. On failure it classifies the error for an
 * analytics form-error event, sets a field or message error for the known verification errors,
 * disables submit and posts a failed validation.
 */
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

internal suspend fun ResetPasswordCoroutine(viewModel: ResetPasswordViewModel2,
code: String,
password: String,
confirmPassword: String) {

    when (val result = viewModel.passwordRepository.resetPassword(
        email = code,
        password = password,
        confirmationCode = confirmPassword
    )) {
        is Result.Success -> {
            viewModel.passwordValidation.postValue(Resource.Success(true))
            viewModel.messages.postValue(UiMessage.Text(R.string.reset_password_success_message))
            viewModel.finishReset()
            viewModel.isSubmitEnabled.postValue(true)
        }
        is Result.Failure -> {
            val error = result.error
            // A network cause wins over the error's own type, so an invalid-code failure caused by
            // a network error is tracked as a network error; any other unmatched error counts as
            // internal.
            val errorType = if (error.cause.isNetworkError()) {
                TrackingParameter.FormErrorType.FormErrorTypeNetwork()
            } else if (error is VerificationError.InvalidVerificationCodeFailure) {
                TrackingParameter.FormErrorType.FormErrorTypeWithValue(error.errorCode)
            } else {
                TrackingParameter.FormErrorType.FormErrorTypeInternal()
            }
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvent.FormErrorEvent,
                TrackingParameter.ComponentName2.ComponentNameLogin(),
                TrackingParameter.ComponentType.ComponentTypeForm(),
                TrackingParameter.FormType.FormTypeResetPassword(),
                errorType,
                TrackingParameter.ScreenName("resetpassword")
            )
            // Only the two known verification errors get a user-facing message here; any other
            // failure just disables submit and posts its validation failure.
            if (error is VerificationError.InvalidVerificationCodeFailure) {
                viewModel.emailError.postValue(ErrorState.ErrorWithMessage(R.string.reset_password_invalid_verification_code_error))
            } else if (error is VerificationError.UndefinedVerificationError) {
                viewModel.messages.postValue(error.cause.toErrorState())
            }
            viewModel.submitEnabledMediator.postValue(false)
            viewModel.passwordValidation.postValue(Resource.Failure(error.cause.getErrorMessageRes()))
        }
    }
}
