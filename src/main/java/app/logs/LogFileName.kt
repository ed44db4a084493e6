/*
 * Names a log file: "log_", the timestamp in logDateFormat, "_", then the id.
 */
package app.logs

object LogFileName : (Long, String) -> String {
    override fun invoke(timestamp: Long, id: String): String = with (Attachment) {
        "log_" + logDateFormat.format(timestamp) + "_" + id
    }
}
