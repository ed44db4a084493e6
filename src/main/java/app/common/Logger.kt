/*
 * Logging contract with four levels, which AndroidLogger sends to android.util.Log. Only logWtf
 * requires a non-null tag and message, and only it takes an optional throwable.
 */
package app.common

interface Logger {
    fun logWtf(
        tag: String,
        message: String,
        tr: Throwable?,
    )

    fun logError(
        tag: String?,
        message: String?,
    )

    fun logVerbose(
        tag: String?,
        message: String?,
    )

    fun logDebug(
        tag: String?,
        message: String?,
    )
}
