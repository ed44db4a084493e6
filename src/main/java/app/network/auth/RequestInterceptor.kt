/*
 * Runs on every outgoing request: it fails fast when offline, and for hosts whose name contains
 * "scoober" or "courier" it sets a user agent, strips or adds the bearer token according to the
 * path, and adds JSON Content-Type on PUT. The access token is read from SessionStore on each
 * call, so a token refreshed elsewhere is used by the next request. After the call it logs non-2xx
 * responses but always returns the response unchanged.
 */
package app.network.auth

import android.os.Build
import app.courier2.NetworkConnectivity
import app.courier2.bearerToken
import logging.LogHolder
import app.session.SessionStore
import com.telvinor.delivered4all.commons.network.NoNetworkException
import network.errors.RequestFailure
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

class RequestInterceptor(private val networkConnectivity: NetworkConnectivity,
                         private val tokenStorage: SessionStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked before any header work, so an offline call throws NoNetworkException instead of
        // reaching the network.
        if (!networkConnectivity.isConnected()) {
            throw NoNetworkException()
        }

        val request = chain.request().newBuilder()
        // Substring match on the host; requests to other hosts keep their headers as built.
        if (chain.request().url.host.contains("scoober") || chain.request().url.host.contains("courier")) {
            val initialRequest = chain.request()

            // Add user agent header
            request.header("User-Agent", "Courier App/2.34.2 android ${Build.VERSION.SDK_INT}")

            // encodedPath excludes the query, so "/v1/auth/check-availability?email=..." still
            // matches its case.
            when (initialRequest.url.encodedPath) {
                // Remove authorization header for endpoints that don't require authentication:
                "/v1/auth/confirm-account",
                "/v1/auth/confirm-forgot-password",
                "/v1/auth/resend-confirmation",
                "/v1/auth/register",
                "/v1/auth/forgot-password",
                "/v1/auth/check-availability",
                "/v1/auth/login",
                "/v1/auth/refresh-token" -> request.removeHeader("Authorization")

                // Notification subscriptions also need the device language
                "/v1/notification/subscriptions" -> {
                    // Sends only the language code, e.g. "en" for an en_US device, not the region.
                    request.header("Accept-Language", Locale.getDefault().language)
                    addAuthorizationHeader(request)
                }

                // Add authorization header for other endpoints:
                else -> addAuthorizationHeader(request)
            }

            // Only PUT, which in AuthApi is confirmForgotPassword, gets an explicit JSON
            // Content-Type.
            if (initialRequest.method == "PUT"){
                request.addHeader("Content-Type", "application/json")
            }
        }

        val newRequest = request.build()
        val response = chain.proceed(newRequest)

        if (!response.isSuccessful) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // error body.
            val failure = RequestFailure(response.peekBody(Long.MAX_VALUE), newRequest)
            val message = "apiError: ${failure.error.message}"
            // With no logger installed it prints a warning and the safe call below skips logging.
            if (LogHolder.logger == null) {
                println("LogPlugin is not initialized!")
            }
            LogHolder.logger?.logWtf("RequestInterceptor", message, failure.error)
        }

        return response
    }

    /**
     * With a null or empty token no header is set, so any Authorization already on the request is
     * kept.
     */
    private fun addAuthorizationHeader(request: Request.Builder) {
        val currentToken = tokenStorage.getAccessToken()
        if (currentToken != null && currentToken.isNotEmpty()) {
            request.bearerToken(currentToken)
        }
    }
}
