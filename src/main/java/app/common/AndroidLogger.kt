/*
 * Forwards each Logger call to the matching android.util.Log method, one level each for wtf,
 * error, verbose and debug.
 */
package app.common

import android.util.Log

class AndroidLogger : Logger {
    override fun logWtf(
        tag: String,
        message: String,
        tr: Throwable?,
    ) {
        // When there is no throwable, the two-argument Log.wtf overload is used, so no stack trace
        // is attached.
        if (tr == null) {
            Log.wtf(tag, message)
        } else {
            Log.wtf(tag, message, tr)
        }
    }

    override fun logError(
        tag: String?,
        message: String?,
    ) {
        Log.e(tag, message)
    }

    override fun logVerbose(
        tag: String?,
        message: String?,
    ) {
        Log.v(tag, message)
    }

    override fun logDebug(
        tag: String?,
        message: String?,
    ) {
        Log.d(tag, message)
    }
}
