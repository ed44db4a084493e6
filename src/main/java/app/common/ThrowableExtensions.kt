/*
 * Maps a Throwable to a string resource or a UiMessage. NoNetworkException, UnknownHostException,
 * SocketTimeoutException and ApolloNetworkException, including subclasses, select the network
 * variant; anything else selects the general one. Both mappers log through logError before
 * returning.
 */
package app.common

import androidx.annotation.StringRes
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.commons.network.NoNetworkException
import logging.LogHolder
import app.commons.UiMessage

import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.getErrorMessageRes(
    @StringRes networkErrorRes: Int = R.string.network_error,
    @StringRes generalErrorRes: Int = R.string.general_error
): Int {
    return if (this.isNetworkError()) {
        this.logError()
        networkErrorRes
    } else {
        this.logError()
        generalErrorRes
    }
}

fun Throwable.toErrorState(
    @StringRes networkErrorRes: Int = R.string.network_error,
    @StringRes generalErrorRes: Int = R.string.general_error
): UiMessage {
    return if (this.isNetworkError()) {
        this.logError()
        UiMessage.Network(networkErrorRes)
    } else {
        this.logError()
        UiMessage.General(generalErrorRes)
    }
}

fun Throwable.isNetworkError(): Boolean {
    return (this is NoNetworkException
            || this is UnknownHostException
            || this is SocketTimeoutException
            || this is ApolloNetworkException)
}

/**
 * Nothing is logged when the message is null or empty. Network errors go to logError with the
 * message only, and others go to logWtf together with the throwable. A missing logger is reported
 * on standard output.
 */
fun Throwable.logError() {
    val isNetworkError = this.isNetworkError()
    val errorMsg = this.message
    if (!errorMsg.isNullOrEmpty()) {
        if (isNetworkError) {
            val logMessage = this.message!!
            if (LogHolder.logger == null) {
                println("LogPlugin is not initialized!")
            }
            LogHolder.logger?.logError("ThrowableExtensions", logMessage)
        } else {
            val logMessage = this.message!!
            if (LogHolder.logger == null) {
                println("LogPlugin is not initialized!")
            }
            LogHolder.logger?.logWtf("ThrowableExtensions", logMessage, this)
        }
    }
}
