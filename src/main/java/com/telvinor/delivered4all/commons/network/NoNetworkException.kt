package com.telvinor.delivered4all.commons.network

import java.io.IOException

/**
 * Thrown by RequestInterceptor when the device is offline; an IOException, so OkHttp and Retrofit
 * hand it to the caller like any network failure.
 */
class NoNetworkException : IOException("No network connection")
