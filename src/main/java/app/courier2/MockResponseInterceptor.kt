/*
 * Answers every request from classpath resources and never calls chain.proceed, so nothing reaches
 * the network. The constructor loads the path-to-file table into responses once. For each request,
 * intercept picks a file in one of two ways: by the JSON status of a PUT to an orders URL, or by
 * looking up the URL path in the table. buildResponse then wraps the file text in a JSON response
 * whose code depends on the file name. Unmapped paths and statuses get an empty body with code
 * 200.
 */
package app.courier2

import logging.LogHolder
import android.content.Context
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.BufferedReader
import java.io.InputStreamReader

class MockResponseInterceptor(context: Context) : Interceptor {

    /**
     * Maps a request path to a resource file name. The path is the URL segments joined by slashes,
     * with no leading slash. The map is filled only in init.
     */
    private val responses = mutableMapOf<String, String>()

    init {
        val FILE_NAME = "response_table"
        // The table is loaded through the thread's context class loader, and construction throws
        // if it is missing.
        val stream = Thread.currentThread().contextClassLoader?.getResourceAsStream(FILE_NAME)
            ?: throw java.lang.IllegalStateException("Invalid path: $FILE_NAME not found")
        val reader = BufferedReader(InputStreamReader(stream))
        // Each line holds a request path and the resource file to answer with, separated by a space
        reader.forEachLine { l ->
            val pair = l.split(" ")
            // A line without a space throws IndexOutOfBoundsException here; if a path repeats, the
            // last line wins.
            responses[pair[0]] = pair[1]
        }
        reader.close()
    }

    /**
     * The code is chosen from the file name, and contains is checked first. For example,
     * error_login_required.json gives 401, other names starting with error give 422, and any other
     * name, including the empty one, gives 200.
     */
    private fun buildResponse(request: Request, response: String, name: String): Response =
        Response.Builder()
            .code(when {
                name.contains("login_required") -> 401
                name.startsWith("error") -> 422
                else -> 200
            }
            )
            .message("HTTP OK")
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .body(response.toResponseBody("application/json".toMediaTypeOrNull()))
            .addHeader("content-type", "application/json")
            .build()

    override fun intercept(chain: Interceptor.Chain): Response {

        // PUTs to order URLs are answered by the status field in the body, and the table is not
        // consulted.
        if (chain.request().url.toString().contains("v1/orders/") && chain.request().method == "PUT") {

            val buffer = Buffer()
            // The body is written into a buffer so it can be read as text; a null body leaves the
            // buffer empty.
            chain.request().body?.writeTo(buffer)
            val s = buffer.readUtf8()
            val requestBody = Gson().fromJson(s, Map::class.java)
            // Only ASSIGNED maps to a file. For example, IN_DELIVERY yields an empty name and so
            // an empty 200 response.
            val fileName = when (requestBody["status"]) {
                "ASSIGNED" -> "error_add_order.json"
                "IN_DELIVERY" -> ""
                "UNASSIGNED" -> ""
                "DELIVERED" -> ""
                else -> ""
            }
            if (fileName.isEmpty()) {
                return buildResponse(chain.request(), "", "")
            }
            val stream = Thread.currentThread().contextClassLoader?.getResourceAsStream(fileName)
                ?: throw java.lang.IllegalStateException("Invalid path: $fileName not found")
            val reader = BufferedReader(InputStreamReader(stream))
            val builder = StringBuilder()
            // The lines are appended without newline characters, so the body is the file's text on
            // one line.
            reader.forEachLine { lineString -> builder.append(lineString) }
            reader.close()
            return buildResponse(chain.request(), builder.toString(), fileName)
        } else {
            val path = chain.request().url.pathSegments.joinToString("/")
            if (responses[path] == null) {
                val message = "$path is not mocked, check response_table file"
                // When LogHolder.logger is null, the not-mocked message is lost and only this notice is
                // printed.
                if (LogHolder.logger == null) {
                    println("LogPlugin is not initialized!")
                }
                LogHolder.logger?.logDebug("MockResponseInterceptor", message)
                // An unmapped path still succeeds, with an empty body and code 200.
                return buildResponse(chain.request(), "", "")
            }

            val stream =
                Thread.currentThread().contextClassLoader?.getResourceAsStream(responses[path]!!)
                    ?: throw java.lang.IllegalStateException("Invalid path: ${responses[path]} not found")

            val reader = BufferedReader(InputStreamReader(stream))
            val builder = StringBuilder()

            reader.forEachLine { lineString -> builder.append(lineString) }
            reader.close()
            return buildResponse(chain.request(), builder.toString(), responses[path]!!)
        }
    }
}
