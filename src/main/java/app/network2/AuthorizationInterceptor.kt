package app.network2

import app.courier2.addBearerToken
import auth.repository.AuthRepository
import auth.repository.RefreshAccessTokenCoroutine
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The [AuthorizationInterceptor] class implements the [HttpInterceptor] interface and is responsible for
 * adding an authorization bearer token to outgoing network requests. It also handles token refreshing
 * in case of unauthorized (HTTP 401) responses.
 *
 * If an unauthorized response is received, it refreshes the access token and retries the request.
 *
 * @param authRepository The [AuthRepository] instance used for retrieving and refreshing access tokens.
 */
class AuthorizationInterceptor(private val authRepository: AuthRepository) : HttpInterceptor {

    /**
     * We use a Mutex to ensure that token-related operations are executed sequentially,
     * preventing concurrent issues when refreshing the access token.
     */
    private val refreshMutex = Mutex()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // The lock covers only the token read, not the request. A read waits while a refresh holds
        // the lock.
        val usedToken = refreshMutex.withLock {
            authRepository.getAccessToken()
        }.also { accessToken ->
            request
                .newBuilder()
                .apply {
                    addBearerToken(accessToken)
                }.build().also { httpRequest ->
                    chain.proceed(httpRequest).also { httpResponse ->
                        // If the response is not unauthorized (HTTP 401), return it as is.
                        if (httpResponse.statusCode != 401) {
                            // Any status other than 401 is returned unchanged, without a refresh.
                            return httpResponse
                        }
                    }
                }
        }
        /**
         * If the response is unauthorized, we refresh the access token and retry the request with the new one.
         */
        return refreshMutex.withLock {
            // The refresh runs under the same lock as the read, so concurrent requests read the
            // new token once it finishes.
            authRepository.getAccessToken().takeIf { it != usedToken }
                ?: runBlocking { RefreshAccessTokenCoroutine(authRepository)() }
        }.let { refreshedToken ->
            request
                .newBuilder()
                .apply {
                    // The request is retried only once. A second 401 is returned to the caller
                    // without another refresh.
                    addBearerToken(refreshedToken)
                }.build().let { httpRequest ->
                    chain.proceed(httpRequest)
                }
        }
    }

    override fun dispose() {
    }
}
