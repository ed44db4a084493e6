/*
 * Holds a failure listener for Play services tasks that logs the error message.
 */
package tasks

import com.google.android.gms.tasks.OnFailureListener
import logging.LogHolder

/**
 * Logs a failed task's exception.
 */
object FailureLogger {
    /**
     * Logs nothing while LogHolder has no logger.
     */
    val logFailure = OnFailureListener { error ->
        LogHolder.logger?.logError("FailureLogger", error.message)
    }
}
