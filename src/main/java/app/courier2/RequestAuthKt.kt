/*
 * Extensions that set a Bearer Authorization header on Apollo and OkHttp request builders.
 */
package app.courier2

import com.apollographql.apollo3.api.http.HttpRequest
import okhttp3.Request

fun HttpRequest.Builder.addBearerToken(token: String?): HttpRequest.Builder {
    // A null token leaves the builder unchanged.
    if (token != null) {
        addHeader("Authorization", "Bearer $token")
    }
    return this
}

fun Request.Builder.bearerToken(token: String): Request.Builder =
    header("Authorization", "Bearer $token")
