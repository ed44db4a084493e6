package app.courier2

import b6.e_2
import b6.f_2
import okhttp3.Request

/**
 * A null token adds no header. The same builder is returned either way.
 */
fun f_2.a_2.addBearerToken(token: String?): f_2.a_2 {
    if (token != null) {
        d.add(e_2("Authorization", "Bearer $token"))
    }
    return this
}

/**
 * header() replaces any Authorization value already set.
 */
fun Request.Builder.bearerHeader(token: String): Request.Builder =
    header("Authorization", "Bearer $token")
