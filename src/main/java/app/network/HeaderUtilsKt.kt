package app.network

import b6.e_2
import okhttp3.Headers

fun List<e_2>.toHeaders(): Headers {
    val builder = Headers.Builder()
    // Uses add rather than set, so repeated header names keep every value in order.
    forEach { header ->
        builder.add(header.a, header.b)
    }
    return builder.build()
}
