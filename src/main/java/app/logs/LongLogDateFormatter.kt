/*
 * Formats a timestamp with Message's DEFAULT_LOG_LONG_DATE_FORMAT and returns the text.
 */
package app.logs

object LongLogDateFormatter : (Long) -> String {
    override fun invoke(timestamp: Long): String {
        with(Message) {
            return DEFAULT_LOG_LONG_DATE_FORMAT.format(timestamp)
        }
    }
}
