/*
 * Names a network log file: "networkLog_", the timestamp in logDateFormat, "_", then the id.
 */
package app.logs

object NetworkLogFileName : (Long, String) -> String {
    override fun invoke(timestamp: Long, id: String): String = with (Attachment) {
        "networkLog_" + logDateFormat.format(timestamp) + "_" + id
    }
}
