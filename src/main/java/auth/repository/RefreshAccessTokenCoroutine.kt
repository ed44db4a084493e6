/*
 * Turns the repository's token refresh into a nullable access token, logging each outcome through
 * LogHolder and printing a notice when no logger is set. A success carrying a non-empty token
 * returns that token. An empty token or a failure result returns null after reporting, and
 * failures are also recorded to Crashlytics.
 */
package auth.repository

import app.commons.CrashKeysFromTags
import app.courier2.Result
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import logging.LogHolder
import retrofit2.HttpException

class RefreshAccessTokenCoroutine(private val repository: AuthRepository) {

    /**
     * Calls refreshToken once per invocation; every path returns null except a success whose value
     * is a non-empty token.
     */
    suspend operator fun invoke(): String? {
        val refreshResult = repository.refreshToken()
        when (refreshResult) {
            is Result.Success -> {
                val token = refreshResult.value
                return if (token.isNullOrEmpty()) {
                    if (LogHolder.logger == null) {
                        println("LogPlugin is not initialized!")
                    }
                    LogHolder.logger?.logWtf(
                        "AuthRepository",
                        "authenticate > token refresh failed, accessToken is null or empty",
                        null
                    )
                    // An empty token is treated as a failure and reported to the repository with a
                    // new Throwable, but this path sends nothing to Crashlytics.
                    repository.reportError(Throwable("accessToken is null or empty"))
                    null
                } else {
                    if (LogHolder.logger == null) {
                        println("LogPlugin is not initialized!")
                    }
                    LogHolder.logger?.logVerbose(
                        "AuthRepository",
                        "authenticate > token is refreshed"
                    )
                    token
                }
            }

            is Result.Failure -> {
                val throwable = refreshResult.error
                if (LogHolder.logger == null) {
                    println("LogPlugin is not initialized!")
                }
                LogHolder.logger?.logWtf(
                    "AuthRepository",
                    "authenticate > token refresh failed",
                    throwable
                )
                // Only an HTTP 401 goes to reportError; other HTTP codes and non-HTTP errors are
                // just logged and recorded below.
                if ((throwable is HttpException) && (throwable.code() == 401)) {
                    repository.reportError(throwable)
                }
                val exception = Exception(throwable)
                // Keys are set before recordException so the report carries these tags; the
                // original throwable becomes the cause of a new Exception.
                Firebase.crashlytics.setCustomKeys(
                    CrashKeysFromTags("AuthRepository", "Graphql refreshToken Error", "")
                )
                Firebase.crashlytics.recordException(exception)
                return null
            }
        }
    }
}
