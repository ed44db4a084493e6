/*
 * Email address paired with the verification code entered for it.
 */
package app.auth

data class VerificationInfo(
    val email: String,
    val code: String
)
