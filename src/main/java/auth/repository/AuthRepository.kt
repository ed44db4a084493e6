/*
 * Handles sign-in, registration, account confirmation and password recovery by calling a remote
 * auth client and keeping a local session store in step with the results. Login and guest login
 * first wipe the stored session, save the returned login only on success, reduce success to true
 * and map errors through AuthErrorMapper. Token refresh reads the stored refresh token and user id
 * and saves the new access token when the call succeeds. Confirmation and password reset turn an
 * HTTP status plus the parsed error reason into specific error types. Login state is judged only
 * from stored values, and reportError clears the session before posting the error to observers of
 * errors.
 */
package auth.repository

import androidx.lifecycle.MutableLiveData
import app.auth.AuthError
import app.auth.RegisterSuccessInfo
import app.auth.VerificationError
import app.auth.errors.AuthErrorMapper
import app.auth.dto.ConfirmAccountRequestBody
import app.auth.dto.ConfirmAccountResponseErrorBody
import app.auth.dto.ForgotPasswordRequestBody
import app.auth.dto.GuestLoginRequestBody
import app.auth.dto.LocaleDto
import app.auth.dto.LoginRequestBody
import app.auth.dto.RefreshTokenRequestBody
import app.auth.dto.RegisterRequestBody
import app.auth.dto.ResendConfirmationRequestBody
import app.auth.dto.ResetPasswordRequestBody
import app.auth.dto.ResetPasswordResponseErrorBody
import app.auth2.AuthClient
import app.auth2.AuthFailure
import app.commons.Event
import app.courier2.Result
import app.courier2.Result.Failure
import app.courier2.Result.Success
import app.courier2.map
import app.courier2.mapError
import app.session.SessionStore
import network.JsonParser
import com.telvinor.delivered4all.model.auth.api.ConfirmationMethodDTO
import com.telvinor.delivered4all.model.auth.api.FailureReason
import com.telvinor.delivered4all.model.auth.api.VehicleType
import retrofit2.HttpException

class AuthRepository(
    private val remoteDataSource: AuthClient,
    val authLocalDataSource: SessionStore
) {

    /**
     * Holds the latest reported error wrapped in an Event; postValue lets reportError be called
     * from a background thread.
     */
    val errors = MutableLiveData<Event<Throwable>?>()

    suspend fun authenticate(email: String, password: String): Result<Boolean, AuthFailure> {
        // Clearing before the call means a failed login leaves no session behind, not the previous
        // user's.
        authLocalDataSource.clearSession()
        // also sees the full login response before map replaces it with true; false records the
        // session as a non-guest one.
        return remoteDataSource.login(LoginRequestBody(email, password)).also {
            when (it) {
                is Failure -> {
                }
                is Success -> authLocalDataSource.saveLogin(it.value, false)
            }
        }.map { true }.mapError(AuthErrorMapper::toFailure)
    }

    suspend fun authenticateAsGuest(
        language: String,
        country: String
    ): Result<Boolean, AuthFailure> {
        authLocalDataSource.clearSession()
        // The guest request is keyed by the stored device id, created if absent, and a successful
        // result is saved with the guest flag set to true.
        return remoteDataSource.guestLogin(
            GuestLoginRequestBody(
                authLocalDataSource.getOrCreateDeviceId(),
                LocaleDto(language, country)
            )
        ).also {
            when (it) {
                is Failure -> {
                }
                is Success -> authLocalDataSource.saveLogin(it.value, true)
            }
        }.map { true }.mapError(AuthErrorMapper::toFailure)
    }

    /**
     * Only the available flag is passed on; failures pass through unchanged.
     */
    suspend fun checkAvailability(email: String) = remoteDataSource.checkAvailability(email)
        .map { it.available }

    suspend fun confirmAccount(email: String, confirmationCode: String): Result<Boolean, AuthError> {

        return remoteDataSource.confirmAccount(ConfirmAccountRequestBody(email, confirmationCode))
            .map { true }
            .mapError {
                // Status 401 with NOT_AUTHORIZED or ALREADY_CONFIRMED and 400 with INVALID_CODE
                // get specific errors. Any other status or reason, or a
                // non-HTTP error, becomes UndefinedAuthError.
                if (it is HttpException) {
                    JsonParser.parseErrorBody(
                        it,
                        ConfirmAccountResponseErrorBody::class.java
                    )?.let { body ->
                        when (it.code()) {
                            // Reasons are matched per status: a 401 carrying INVALID_CODE becomes
                            // UndefinedAuthError, because INVALID_CODE is only recognised under
                            // 400.
                            401 -> {
                                when (body.reason) {
                                    FailureReason.NOT_AUTHORIZED ->
                                        AuthError.WrongCredentialsError(it)
                                    FailureReason.ALREADY_CONFIRMED -> AuthError.AccountAlreadyVerifiedError(
                                        it
                                    )
                                    else -> AuthError.UndefinedAuthError(it)
                                }
                            }
                            400 -> when (body.reason) {
                                FailureReason.INVALID_CODE ->
                                    AuthError.InvalidVerificationCodeError(it)
                                else -> AuthError.UndefinedAuthError(it)
                            }
                            else -> AuthError.UndefinedAuthError(it)
                        }

                    }
                } else {
                    AuthError.UndefinedAuthError(it)
                }

                ?: AuthError.UndefinedAuthError(it)
            }


    }

    /**
     * The stored user id picks the account. On success only the stored email is cleared, tokens
     * stay, and the raw result is returned unmapped.
     */
    suspend fun deleteAccount() =
        remoteDataSource.deleteAccount(authLocalDataSource.getUserId()).also {
            when (it) {
                is Failure -> {
                }
                is Success -> authLocalDataSource.clearUserEmail()
            }
        }

    /**
     * A response without an email maps to an empty string instead of a failure.
     */
    suspend fun forgotPassword(email: String) = remoteDataSource.forgotPassword(
        ForgotPasswordRequestBody(email)
    ).map { it.email ?: "" }

    fun getAccessToken() = authLocalDataSource.getAccessToken()

    fun getUserEmail() = authLocalDataSource.getUserEmail()

    fun getUserId() = authLocalDataSource.getUserId()

    fun getUserPassword() = authLocalDataSource.getUserPassword()

    fun isGuestUser() = authLocalDataSource.isGuestUser()

    /**
     * All three stored values must be present: an access token with a null refresh token gives
     * false, as does an empty user id.
     */
    fun isLoggedIn() = getAccessToken().isNullOrEmpty().not() &&
            authLocalDataSource.getRefreshToken().isNullOrEmpty().not() &&
            getUserId().isNotEmpty()

    /**
     * The session is cleared before posting, so observers reacting to the error already see a
     * logged-out store.
     */
    fun reportError(error: Throwable) {
        authLocalDataSource.clearSession()
        errors.postValue(Event(error))
    }

    /**
     * A missing refresh token is sent as an empty string. The whole response is saved on success,
     * but callers receive only its access token.
     */
    suspend fun refreshToken() =
        remoteDataSource.refreshToken(
            RefreshTokenRequestBody(
                authLocalDataSource.getRefreshToken() ?: "",
                authLocalDataSource.getUserId()
            )
        ).also {
            when (it) {
                is Failure -> {
                }
                is Success -> authLocalDataSource.saveAccessToken(it.value)
            }
        }.map { it.accessToken }

    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        vc: VehicleType,
        newsletter: Boolean,
        language: String,
        country: String,
        guestId: String?
    ) = remoteDataSource.register(
        RegisterRequestBody(
            firstName,
            lastName,
            email,
            password,
            vc,
            newsletter,
            LocaleDto(language, country),
            guestId
        )
    ).also {
        // A successful registration leaves no stored session at all; a failure leaves the store
        // untouched.
        when (it) {
            is Failure -> {
            }
            is Success -> authLocalDataSource.clearSession()
        }
    }.map {
        // The first field is always empty and a null userId becomes "". CODE maps to EMAIL and URL
        // to PHONE; any other value, null included, gives NONE.
        RegisterSuccessInfo(
            "",
            it.userId ?: "",
            when (it.confirmationMethod) {
                ConfirmationMethodDTO.CODE -> RegisterSuccessInfo.AccountConfirmationMethod.EMAIL
                ConfirmationMethodDTO.URL -> RegisterSuccessInfo.AccountConfirmationMethod.PHONE
                else -> RegisterSuccessInfo.AccountConfirmationMethod.NONE
            }
        )
    }

    suspend fun resendConfirmation(email: String) =
        remoteDataSource.resendConfirmation(ResendConfirmationRequestBody(email)).map {
            // Same empty-string fallback as forgotPassword when the response has no email.
            it.email ?: ""
        }


    suspend fun resetPassword(
        email: String,
        password: String,
        confirmationCode: String
    ): Result<Boolean, VerificationError> {
        return remoteDataSource.resetPassword(
            ResetPasswordRequestBody(email, password, confirmationCode)
        )
            .map { true }
            .mapError {
                // Only 401 with INVALID_CODE is singled out. A non-HTTP error yields
                // null here and falls through to the elvis below, as does an unparseable body.
                if (it is HttpException) {
                    // Example: a 400 with INVALID_CODE yields UndefinedVerificationError, since
                    // only status 401 is checked for that reason.
                    JsonParser.parseErrorBody(it, ResetPasswordResponseErrorBody::class.java)
                        ?.let { body ->
                            when (it.code()) {
                                401 -> when (body.reason) {
                                    FailureReason.INVALID_CODE -> VerificationError.InvalidVerificationCodeFailure(
                                        it
                                    )
                                    else -> VerificationError.UndefinedVerificationError(it)
                                }
                                else -> VerificationError.UndefinedVerificationError(it)
                            }
                        }

                } else {
                    null
                }
                    ?: VerificationError.UndefinedVerificationError(it)

            }

    }

    /**
     * Writes only the email to the store; tokens and user id are left as they are.
     */
    fun saveEmail(email: String) {
        authLocalDataSource.setUserEmail(email)
    }

}
