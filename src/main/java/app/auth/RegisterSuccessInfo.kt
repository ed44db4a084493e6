/*
 * Result of a successful registration: the account's email, user id and how the account is to be
 * confirmed.
 */
package app.auth

data class RegisterSuccessInfo(
    val email: String,
    val userId: String,
    val confirmationMethod: AccountConfirmationMethod
) {
    enum class AccountConfirmationMethod { EMAIL, PHONE, NONE }
}
