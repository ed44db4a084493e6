/*
 * Sealed verification failures, each carrying the throwable and a fixed errorCode string, with
 * "undefined" as the catch-all.
 */
package app.auth

sealed class VerificationError(val cause: Throwable, val errorCode: String) {
    class UndefinedVerificationError(cause: Throwable) : VerificationError(cause, "undefined")
    class InvalidVerificationCodeFailure(cause: Throwable) :
        VerificationError(cause, "invalid_verification_code")
}
