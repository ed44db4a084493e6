/*
 * Formats a timestamp with Message's DEFAULT_LOG_SHORT_DATE_FORMAT and returns the text.
 */
package app.logs

object ShortLogDateFormatter : (Long) -> String {
    override fun invoke(timestamp: Long): String {
        with(Message) {
            return DEFAULT_LOG_SHORT_DATE_FORMAT.format(timestamp)
        }
    }
}
