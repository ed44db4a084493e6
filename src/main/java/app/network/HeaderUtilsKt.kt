/*
 * Converts Apollo HTTP headers into an OkHttp Headers object, adding each header in list order.
 */
package app.network

import com.apollographql.apollo3.api.http.HttpHeader
import okhttp3.Headers

fun List<HttpHeader>.toHeaders(): Headers {
    val builder = Headers.Builder()
    forEach { header ->
        builder.add(header.name, header.value)
    }
    return builder.build()
}
