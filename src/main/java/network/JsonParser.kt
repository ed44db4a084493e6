package network

import com.google.gson.Gson
import retrofit2.HttpException

/**
 * Reads the JSON error body of a failed Retrofit call into the given type. An empty or unreadable
 * body gives null.
 */
object JsonParser {
    private val gson = Gson()

    fun <T> parseErrorBody(exception: HttpException, type: Class<T>): T? =
        try {
            exception.response()?.errorBody()?.string()?.let { gson.fromJson(it, type) }
        } catch (e: Exception) {
            null
        }
}

fun <T> HttpException.parseErrorBody(type: Class<T>): T? = JsonParser.parseErrorBody(this, type)
