/*
 * Turns each AuthApi call into a suspend function that returns a Result instead of throwing. Every
 * method makes one AuthApi call and wraps the response in Result.Success, or wraps Unit when the
 * response is not passed on. Any Throwable raised by that call is caught and returned unchanged
 * inside Result.Failure. The class keeps no state beyond the AuthApi it is given, so its methods
 * are independent and can be called in any order.
 */
package app.auth2

import app.auth.dto.CheckAvailabilityResponseBody
import app.auth.dto.ConfirmAccountRequestBody
import app.auth.dto.ForgotPasswordRequestBody
import app.auth.dto.ForgotPasswordResponseBody
import app.auth.dto.GuestLoginRequestBody
import app.auth.dto.LoginRequestBody
import app.auth.dto.LoginResponseBody
import app.auth.dto.RefreshTokenRequestBody
import app.auth.dto.RefreshTokenResponseBody
import app.auth.dto.RegisterRequestBody
import app.auth.dto.RegisterResponseBody
import app.auth.dto.ResendConfirmationRequestBody
import app.auth.dto.ResendConfirmationResponseBody
import app.auth.dto.ResetPasswordRequestBody
import app.courier2.Result
import app.network.auth.AuthApi

class AuthClient(val authApi: AuthApi) {
    suspend fun checkAvailability(
        email: String
    ): Result<CheckAvailabilityResponseBody, Throwable> {
        // try is used as an expression, so the function returns whichever branch finishes: Success
        // from the try block or Failure from the catch block.
        return try {
            val response = authApi.checkEmailAvailability(
                email = email,
            )
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun confirmAccount(
        request: ConfirmAccountRequestBody
    ): Result<Unit, Throwable> {
        return try {
            // Any value returned by confirmAccount is ignored; success means only that the call
            // returned without throwing.
            authApi.confirmAccount(request)
            Result.Success(Unit)
        } catch (cause: Throwable) {
            Result.Failure(
                cause
            )
        }
    }

    suspend fun deleteAccount(
        userId: String
    ): Result<Unit, Throwable> {
        return try {
            // If deleteUser throws anything, the caller receives that exact Throwable as the
            // Failure cause, with no mapping or wrapping.
            authApi.deleteUser(userId)
            Result.Success(Unit)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun forgotPassword(
        request: ForgotPasswordRequestBody
    ): Result<ForgotPasswordResponseBody, Throwable> {
        return try {
            val response = authApi.forgotPassword(
                forgotPasswordRequestBody = request
            )
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun guestLogin(
        request: GuestLoginRequestBody
    ): Result<LoginResponseBody, Throwable> {
        return try {
            // createGuest produces the same LoginResponseBody type that login does, so callers can
            // treat guest and normal login results alike.
            val response = authApi.createGuest(request)
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun login(
        request: LoginRequestBody
    ): Result<LoginResponseBody, Throwable> {
        return try {
            val response = authApi.login(request)
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun refreshToken(
        request: RefreshTokenRequestBody
    ): Result<RefreshTokenResponseBody, Throwable> {
        return try {
            // The request is passed through as given; this method does not store or reuse the
            // returned tokens.
            val response = authApi.refreshToken(request)
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun register(
        request: RegisterRequestBody
    ): Result<RegisterResponseBody, Throwable> {
        return try {
            val response = authApi.register(request)
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun resendConfirmation(
        request: ResendConfirmationRequestBody
    ): Result<ResendConfirmationResponseBody, Throwable> {
        return try {
            // The request is passed by named argument to resendConfirmation, and the response body
            // is returned inside Success.
            val response = authApi.resendConfirmation(
                resendConfirmationRequestBody = request
            )
            Result.Success(response)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }

    suspend fun resetPassword(
        request: ResetPasswordRequestBody
    ): Result<Unit, Throwable> {
        return try {
            // The request is forwarded to confirmForgotPassword and any response is dropped, so
            // the result type is Unit.
            authApi.confirmForgotPassword(
                passwordResetRequestBody = request
            )
            Result.Success(Unit)
        } catch (cause: Throwable) {
            Result.Failure(cause)
        }
    }
}
