/*
 * Maps any throwable from the auth API to an AuthFailure. Only an HTTP error whose error body
 * parses can yield a specific case, chosen by status code and then by the body's reason.
 * Everything else becomes Undefined wrapping the original exception.
 */
package app.auth.errors

import app.auth.dto.LoginResponseErrorBody
import app.auth2.AuthFailure
import com.telvinor.delivered4all.model.auth.api.FailureReason
import network.parseErrorBody
import retrofit2.HttpException

/**
 * Translates exceptions from the auth API into typed [AuthFailure]s.
 */
object AuthErrorMapper {

    fun toFailure(e: Throwable): AuthFailure = when (e) {
        is HttpException -> {
            val body = e.parseErrorBody(LoginResponseErrorBody::class.java)
            if (body != null) when (e.code()) {
                401 -> when (body.reason) {
                    FailureReason.NOT_AUTHORIZED -> AuthFailure.WrongCredentials(e)
                    FailureReason.NOT_VERIFIED -> AuthFailure.AccountNotVerified(e)
                    else -> AuthFailure.Undefined(e)
                }
                // A 403 needs no reason check; a null supportEmail is replaced by an empty string.
                403 -> AuthFailure.AccountDeactivated(e, body.supportEmail ?: "")
                else -> AuthFailure.Undefined(e)
            } else {
                AuthFailure.Undefined(e)
            }
        }
        else -> AuthFailure.Undefined(e)
    }
}
