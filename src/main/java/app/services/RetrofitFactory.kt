/*
 * Creates Retrofit service proxies from a supplied OkHttp client, base URL and Gson instance, and
 * hands out fresh OkHttp client builders.
 */
package app.services

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitFactory {

    fun <T> createApi(client: OkHttpClient, serviceClass: Class<T>, baseUrl: String, gson: Gson): T {
        // Retrofit's builder rejects a base URL whose path does not end in a slash, throwing
        // IllegalArgumentException.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(serviceClass)
    }

    // The logging interceptor is configured but not added to the returned builder
    fun createHttpClientBuilder(): OkHttpClient.Builder =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }.let {
            OkHttpClient.Builder()
        }
}
