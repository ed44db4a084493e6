/*
 * Names a lifecycle log file: "lifecycleLog_", the timestamp in logDateFormat rather than
 * fileDateFormat, "_", then the id.
 */
package app.logs

object LifecycleLogFileName : (Long, String) -> String {
    override fun invoke(timestamp: Long, id: String): String = with (Attachment) {
        "lifecycleLog_" + logDateFormat.format(timestamp) + "_" + id
    }
}
