/*
 * Defines a closed set of authentication failure kinds. Each kind pairs the underlying Throwable
 * with a fixed string code, and AccountDeactivated also carries a detail string.
 */
package app.auth2

sealed class AuthFailure(
    val cause: Throwable,
    val code: String
) {
    /**
     * detail is held only by this subclass and is not part of the code value.
     */
    class AccountDeactivated(
        cause: Throwable,
        val detail: String,
    ) : AuthFailure(
        cause,
        "account_deactivated",
    )

    class AccountNotVerified(
        cause: Throwable,
    ) : AuthFailure(
        cause,
        "account_not_verified",
    )

    class Undefined(
        cause: Throwable,
    ) : AuthFailure(
        cause,
        "undefined",
    )

    class WrongCredentials(
        cause: Throwable,
    ) : AuthFailure(
        cause,
        "wrong_credentials",
    )
}
