/*
 * Builds a Throwable whose message describes a failed HTTP call: the response body, method, URL,
 * request headers and request body. All the text is gathered once, in the constructor. A read
 * failure on either body is caught, printed and replaced with a placeholder.
 */
package network.errors

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException

class RequestFailure(responseBody: ResponseBody, request: Request) {

    val error: Throwable

    init {
        val method = request.method
        val url = request.url.toString()
        val requestHeaders = request.headers.toString()
        val requestBody = try {
            val copy = request.newBuilder().build()
            // Writing the body into an okio buffer yields it as UTF-8 text; a request with no body
            // gives an empty string.
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            "couldn't parse request body"
        }

        val responseBodyText = try {
            // string() consumes the body, so it can't be read again after this.
            responseBody.string()
        } catch (e: IOException) {
            e.printStackTrace()
            "couldn't parse response body"
        }

        val errorString = StringBuilder()
            .append("responseBody: ")
            .append(responseBodyText)
            .append("\nrequest: ")
            .append(method)
            .append(" ")
            .append(url)
            .append("\nrequestHeaders: ")
            .append(requestHeaders)
            .append("\nrequestBody: ")
            .append(requestBody)
            .toString()

        error = Throwable(errorString)
    }
}
