/*
 * Recovers from an authentication failure by refreshing the access token through AuthRepository
 * and returning the failed request re-signed with the new token, or null to stop. Refresh is
 * serialized on the instance lock, and a thread that finds the stored token already changed reuses
 * it instead of refreshing again. runBlocking bridges the suspend refresh into this synchronous
 * callback. On failure it unsubscribes from push notifications and then reports an error to
 * AuthRepository, whose error stream is forwarded into this class's errors LiveData.
 */
package app.network.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.commons.Event
import app.courier2.ErrorAwareAuthenticator
import app.courier2.Result
import app.courier2.bearerToken
import logging.LogHolder
import app.logging.RemoteLogger
import app.notification.NotificationRepository
import auth.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException

class TokenRefresher(
    private val logger: RemoteLogger,
    private val authRepository: AuthRepository,
    private val errorDispatcher: NotificationRepository
) : ErrorAwareAuthenticator {

    /**
     * Mutable backing for errors, which exposes it read-only.
     */
    private val refreshErrors = MutableLiveData<Event<Throwable>>()
    override val errors: LiveData<Event<Throwable>> get() = refreshErrors

    init {
        // Registered forever and never removed; getContentIfNotHandled skips events already
        // consumed, and each forwarded one is wrapped in a fresh Event. postValue allows any
        // thread but keeps only the last value if several arrive before the main thread
        // dispatches.
        authRepository.errors.observeForever {
            it?.getContentIfNotHandled()?.let {
                refreshErrors.postValue(Event(it))
            }
        }
    }

    /**
     * Returns null in every case where no retry request can be built.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Refresh your access_token using a synchronous api request
        // Check which route failed if refreshToken ... if login/Signup do nothing.
        val failedWithAccessToken = authRepository.getAccessToken()
        val initialRequest = response.request
        // Acts only if a token is stored and the failed request carried a Bearer header; requests
        // sent without one fall through to the final return null.
        if (failedWithAccessToken != null && initialRequest.header("Authorization")?.contains("Bearer") == true) {
            // Mirrors RequestInterceptor's no-auth paths; listing refresh-token here keeps a
            // failed refresh from triggering another refresh.
            when (initialRequest.url.encodedPath) {
                "/v1/auth/confirm-account",
                "/v1/auth/confirm-forgot-password",
                "/v1/auth/resend-confirmation",
                "/v1/auth/register",
                "/v1/auth/forgot-password",
                "/v1/auth/check-availability",
                "/v1/auth/login",
                "/v1/auth/refresh-token" -> {
                    return null // Do nothing
                }

                else -> {
                    // Concurrent failures queue on this lock. Example: two requests fail with
                    // "Bearer A"; the first refreshes and stores B, the second then builds "Bearer
                    // B", sees it differs from "Bearer A" and retries with B without calling
                    // refresh.
                    synchronized(this) {
                        // check it has not already been refreshed in another thread
                        val updatedAccessToken = authRepository.getAccessToken()
                        // If the stored token differs from the one this request carried, another
                        // thread has already refreshed. The request is retried with that token
                        // instead of refreshing again.
                        if (updatedAccessToken != null && initialRequest.newBuilder().bearerToken(updatedAccessToken).build().header("Authorization") != initialRequest.header("Authorization")) {
                            // It has been already refreshed by another request/thread. Retry
                            return initialRequest.newRequestWithAccessToken(updatedAccessToken)
                        } else {
                            // Stays null unless a new token is obtained below.
                            var newRequest: Request? = null

                            // Blocks the calling thread, while still holding the lock, until
                            // refreshToken completes, so other waiting threads stall for the whole
                            // refresh.
                            var newAccessToken: String? = runBlocking {
                                // call refreshToken
                                when (val result = authRepository.refreshToken()) {
                                    is Result.Success -> {
                                        when {
                                            // A successful call with a null or empty token is
                                            // treated as a failure: logged, unsubscribed and
                                            // reported.
                                            result.value.isNullOrEmpty() -> {
                                                if (LogHolder.logger == null) {
                                                    println("LogPlugin is not initialized!")
                                                }
                                                LogHolder.logger?.logWtf(TAG, "authenticate > token refresh failed, accessToken is null or empty", null)
                                                val error = Throwable("accessToken is null or empty")
                                                // reportError runs only when
                                                // unsubscribeFromPushNotifications invokes this
                                                // callback.
                                                errorDispatcher.unsubscribeFromPushNotifications {
                                                    authRepository.reportError(error)
                                                }
                                                null
                                            }

                                            else -> {
                                                if (LogHolder.logger == null) {
                                                    println("LogPlugin is not initialized!")
                                                }
                                                LogHolder.logger?.logVerbose(TAG, "authenticate > token is refreshed")
                                                result.value
                                            }
                                        }
                                    }

                                    is Result.Failure -> {
                                        if (LogHolder.logger == null) {
                                            println("LogPlugin is not initialized!")
                                        }
                                        LogHolder.logger?.logWtf(TAG, "authenticate > token refresh failed", result.error)
                                        // Only a 401 from the refresh call is reported here; any
                                        // other failure is only logged, and every failure then
                                        // also reaches the null-token branch below.
                                        if ((result.error as? HttpException)?.code() == 401) {
                                            errorDispatcher.unsubscribeFromPushNotifications {
                                                authRepository.reportError(result.error)
                                            }
                                        }
                                        logger.logError(TAG, "refreshToken Error", e = Exception(result.error))
                                        null
                                    }
                                }
                            }

                            // A null token from either branch above ends up here and reports a
                            // generic error.
                            if (newAccessToken != null) {
                                // Retry with the new token
                                newRequest = initialRequest.newRequestWithAccessToken(newAccessToken)
                            } else {
                                logger.logError(TAG, "updatedAccessToken == null")
                                val error = Throwable("updatedAccessToken == null")
                                errorDispatcher.unsubscribeFromPushNotifications {
                                    authRepository.reportError(error)
                                }
                            }

                            // newRequest is null exactly when no token came back, so this runs in
                            // the same case as the else branch above and reports a second error.
                            if (newRequest == null) {
                                logger.logError(TAG, "newRequestWithAccessToken == null")
                                val error = Throwable("newRequest With Access Token == null")
                                errorDispatcher.unsubscribeFromPushNotifications {
                                    authRepository.reportError(error)
                                }
                            }

                            return newRequest
                        }
                    }
                }
            }
        }
        // Reached when no token is stored or the request had no Bearer header.
        return null
    }

    /**
     * Copies the request with the Authorization header set to the given token; the token itself is
     * masked in the first log line.
     */
    private fun Request.newRequestWithAccessToken(accessToken: String): Request {
        if (LogHolder.logger == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logger?.logVerbose(TAG, "authenticate > newRequestWithAccessToken token: ***")
        if (LogHolder.logger == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logger?.logVerbose(TAG, "authenticate > newRequestWithAccessToken request: $this")
        return newBuilder()
            .bearerToken(accessToken)
            .build()
    }

    companion object {
        private const val TAG = "TokenRefresher"
    }
}
