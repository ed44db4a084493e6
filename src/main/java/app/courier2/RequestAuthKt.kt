package app.courier2

import com.apollographql.apollo3.api.http.HttpRequest as f_2
import okhttp3.Request

/**
 * A null token adds no header. The same builder is returned either way.
 */
fun f_2.Builder.addBearerToken(token: String?): f_2.Builder {
    if (token != null) {
        addHeader("Authorization", "Bearer $token")
    }
    return this
}

/**
 * header() replaces any Authorization value already set.
 */
fun Request.Builder.bearerToken(token: String): Request.Builder =
    header("Authorization", "Bearer $token")
