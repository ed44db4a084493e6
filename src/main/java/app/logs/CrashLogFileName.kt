/*
 * Names a crash log file: "crashLog_", the timestamp in fileDateFormat, "_", then the id.
 */
package app.logs

object CrashLogFileName : (Long, String) -> String {
    override fun invoke(timestamp: Long, id: String): String = with (Attachment) {
        "crashLog_" + fileDateFormat.format(timestamp) + "_" + id
    }
}
