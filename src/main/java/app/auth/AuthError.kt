/*
 * Sealed error types for authentication failures: each subclass keeps the underlying throwable and
 * fixes its own string errorCode, with "undefined" as the catch-all.
 */
package app.auth

sealed class AuthError(val cause: Throwable, val errorCode: String) {
    class WrongCredentialsError(cause: Throwable) : AuthError(cause, "wrong_credentials")
    class InvalidVerificationCodeError(cause: Throwable) : AuthError(cause, "invalid_verification_code")
    class AccountAlreadyVerifiedError(cause: Throwable) : AuthError(cause, "account_already_verified")
    class UndefinedAuthError(cause: Throwable) : AuthError(cause, "undefined")
}
