/*
 * Names a bug report file: "bugReport_" then the timestamp in Attachment's fileDateFormat.
 */
package app.logs

object BugReportFileName : (Long) -> String {
    override fun invoke(timestamp: Long): String = with (Attachment) {
        "bugReport_" + fileDateFormat.format(timestamp)
    }
}
