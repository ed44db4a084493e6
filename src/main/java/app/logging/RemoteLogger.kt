package app.logging

import app.commons.CrashKeysFromTags
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import logging.LogHolder

/**
 * Logs an error locally and records it in Crashlytics with its tag and message as keys.
 */
class RemoteLogger {
    fun logError(tag: String, message: String, e: Throwable? = null) {
        LogHolder.logger?.logWtf(tag, message, e)
        Firebase.crashlytics.setCustomKeys(CrashKeysFromTags(tag, message, e?.message.orEmpty()))
        Firebase.crashlytics.recordException(e ?: Exception(message))
    }
}
